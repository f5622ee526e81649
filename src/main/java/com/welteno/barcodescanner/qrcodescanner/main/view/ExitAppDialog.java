/*
 * Shows a full-screen themed dialog with two buttons, and both of them close it. The constructor
 * inflates the layout and gives the buy button a rounded background in the primary color. One
 * shared listener routes clicks by view id, and each route ends in a dismiss that only runs while
 * the dialog is showing.
 */
package com.welteno.barcodescanner.qrcodescanner.main.view;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;

public class ExitAppDialog extends Dialog {

    /**
     * Dispatches on the view id; an id that is not listed falls through and nothing happens.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buyAppView:
                    onCloseClick();
                    break;
                case R.id.cancelView:
                    onCancelClick();
                    break;
            }
        }
    };

    public ExitAppDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_exit_app);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        findViewById(R.id.cancelView).setOnClickListener(clickListener);
        TextView buyApp = findViewById(R.id.buyAppView);
        GradientDrawable buyAppBack = new GradientDrawable();
        buyAppBack.setColor(ThemeColors.getPrimaryColor());
        buyAppBack.setCornerRadius(DisplayUtil.dpToPx(22f));
        buyApp.setBackground(buyAppBack);
        buyApp.setOnClickListener(clickListener);
    }

    private void onCancelClick() {
        dismissDialog();
    }

    private void onCloseClick() {
        closeDialog();
    }

    /**
     * The isShowing check turns a repeat click after dismissal into a no-op.
     */
    private void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
