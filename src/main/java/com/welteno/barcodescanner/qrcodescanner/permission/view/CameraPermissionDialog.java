/*
 * Full-screen dialog that offers to open this app's system settings page. The constructor inflates
 * the layout and styles the settings button. The shared click listener sends the settings button
 * to a dismiss followed by the launch of the settings screen, and sends the cancel button to a
 * plain dismiss.
 */
package com.welteno.barcodescanner.qrcodescanner.permission.view;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;

public class CameraPermissionDialog extends Dialog {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.openSettingsView:
                    onSettingsClick();
                    break;
                case R.id.cancelView:
                    onCloseClick();
                    break;
            }
        }
    };

    public CameraPermissionDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_camera_permission);
        // -1 is MATCH_PARENT, so the dialog window covers the whole screen.
        getWindow().setLayout(-1, -1);
        TextView openSettings = findViewById(R.id.openSettingsView);
        openSettings.setOnClickListener(clickListener);
        GradientDrawable btnScanBack = new GradientDrawable();
        btnScanBack.setColor(ThemeColors.getPrimaryColor());
        btnScanBack.setCornerRadius(DisplayUtil.dpToPx(24f));
        openSettings.setBackground(btnScanBack);
        findViewById(R.id.cancelView)
                .setOnClickListener(clickListener);
    }

    private void onSettingsClick() {
        dismissAndOpenSettings();
    }

    private void onCloseClick() {
        dismissDialog();
    }

    /**
     * Dismisses first and then launches settings; the launch still runs if the dialog was already
     * hidden.
     */
    private void dismissAndOpenSettings() {
        if (isShowing()) {
            dismiss();
        }
        openAppSettings();
    }

    private void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Builds the data URI by appending the package name to the package_string resource, then
     * starts the activity from the application context. That context is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is required. Any Throwable, for example when no activity handles the
     * action, is logged and swallowed.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse(QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.package_string) +
                                             QRCodeAndBarcodeScannerApplication.getInstance().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            QRCodeAndBarcodeScannerApplication.getInstance().startActivity(intent);
        } catch (Throwable t) {
            CrashReporter.logException(t);
        }
    }
}
