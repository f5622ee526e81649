// Stand-in for the akexorcist localization library (not served here): keeps the chosen Locale in
// its own preferences and applies it to a context.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocalizationUtility {
    public static final LocalizationUtility INSTANCE = new LocalizationUtility();

    private static final String PREFS = "localization";
    private static final String KEY_LANGUAGE = "language";

    /** The stored Locale, or null when none was chosen. */
    public Locale getStoredLanguage(Context context) {
        String tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public void storeLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).commit();
    }

    public Context getLocalizedContext(Context context) {
        Locale locale = getStoredLanguage(context);
        return locale == null ? context : applyLocale(context, locale);
    }

    public Context applyLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
