package app.editor.view;

import android.app.Activity;

/**
 * Settings view contract; callers read the language and version text and open each settings page.
 */
public interface SettingsScreen {
    void onBack();

    String getLanguageText();

    void onLanguage();

    void showPrivacy();

    Activity getActivity();

    void showRate();

    void resetDefaults();

    void showThemes();

    void onSound();

    void finish();

    String getVersionText();

    void showAbout();

    void onHelp();

    void onTheme();

    void onNotify();

    void onVibrate();

    void showFeedback();
}
