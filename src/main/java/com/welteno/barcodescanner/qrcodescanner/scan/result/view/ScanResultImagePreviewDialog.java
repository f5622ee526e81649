/*
 * Shows ScanResultActivity.currentCode's marked bitmap full-screen in one ImageView and closes
 * when that image is tapped.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result.view;

import app.util.CrashReporter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

public class ScanResultImagePreviewDialog extends Dialog {

    private ImageView imageView;

    public ScanResultImagePreviewDialog(Context context) {
        super(context, 2131886375);
        // With no current code, setup is skipped entirely and the dialog dismisses itself right
        // away.
        if (ScanResultActivity.currentCode == null) {
            dismiss();
            return;
        }
        init();
    }

    private void init() {
        setupViews();
        loadImage();
    }

    private void loadImage() {
        try {
            // Errors while fetching or setting the bitmap are logged, and the image is left
            // without a bitmap.
            imageView.setImageBitmap(ScanResultActivity.currentCode.getMarkedBitmap());
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void setupViews() {
        setContentView(2131493154);
        Window dialogWindow = getWindow();
        // The window is stretched to fill the screen in both directions after the content view is
        // set.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        imageView = findViewById(R.id.qr_image);
        imageView.setOnClickListener(clickListener);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Field initializers run after super() but before the constructor body, so this listener
     * already exists when setupViews registers it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.qr_image) { // 点击大图关闭预览
                dismissIfShowing();
            }
        }
    };

}
