/*
 * Full-screen dialog with a single confirm button that closes it; the button gets a rounded
 * background in the theme's button color.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result.view;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;

public class ScanResultNotFoundDialog extends Dialog {

    public ScanResultNotFoundDialog(Context context) {
        super(context, 2131886374);
        setupViews();
    }

    private void setupViews() {
        setContentView(2131493156);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView button = findViewById(R.id.confirm);
        button.setOnClickListener(clickListener);
        // A GradientDrawable built in code replaces the button's background, with a 24 dp corner
        // radius converted to pixels by DisplayUtil.dpToPx.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getButtonColor());
        drawable.setCornerRadius(DisplayUtil.dpToPx(24.0f));
        button.setBackground(drawable);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Assigned by the field initializer before the constructor calls setupViews, so the button
     * never receives a null listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.confirm) { // 【确认】按钮
                dismissIfShowing();
            }
        }
    };

}
