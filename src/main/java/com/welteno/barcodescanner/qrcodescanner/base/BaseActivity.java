/*
 * A base for the app's activities that colors the status bar with the theme's primary color, and
 * on each resume, if no language is saved, switches back to the system default locale when the
 * current language differs.
 */
package com.welteno.barcodescanner.qrcodescanner.base;

import android.os.Bundle;
import android.text.TextUtils;

import theme.ThemeColors;
import app.util.AppPreferences;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class BaseActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // set status bar color based on theme color
        getWindow().setStatusBarColor(ThemeColors.getPrimaryColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the language parts are compared, so en_US against en_GB counts as the same and
        // causes no switch.
        if(TextUtils.isEmpty(AppPreferences.getInstance().getLanguage()) && !getCurrentLanguage().getLanguage().equals(QRCodeAndBarcodeScannerApplication.getDefaultLocale().getLanguage())) {
            setLanguage(QRCodeAndBarcodeScannerApplication.getDefaultLocale());
        }
    }

}
