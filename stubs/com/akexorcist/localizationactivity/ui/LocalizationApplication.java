// Stand-in for the akexorcist localization library: the application's resources follow the stored
// Locale, or the application's default language when none is stored.
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;

import com.akexorcist.localizationactivity.core.LocalizationUtility;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {

    public abstract Locale getDefaultLanguage(Context context);

    @Override
    protected void attachBaseContext(Context base) {
        Locale locale = LocalizationUtility.INSTANCE.getStoredLanguage(base);
        if (locale == null) {
            locale = getDefaultLanguage(base);
        }
        super.attachBaseContext(LocalizationUtility.INSTANCE.applyLocale(base, locale));
    }
}
