// Stand-in for the akexorcist localization library: an activity whose context follows the stored
// Locale; setLanguage stores a Locale other than the one the activity shows and recreates it.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationUtility;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalizationUtility.INSTANCE.getLocalizedContext(newBase));
    }

    public void setLanguage(String language) {
        setLanguage(new Locale(language));
    }

    public void setLanguage(String language, String country) {
        setLanguage(new Locale(language, country));
    }

    public void setLanguage(Locale locale) {
        if (locale.equals(getResources().getConfiguration().getLocales().get(0))) {
            return;
        }
        LocalizationUtility.INSTANCE.storeLanguage(getApplicationContext(), locale);
        recreate();
    }

    public Locale getCurrentLanguage() {
        Locale stored = LocalizationUtility.INSTANCE.getStoredLanguage(getApplicationContext());
        return stored == null ? Locale.getDefault() : stored;
    }
}
