package app.editor.view;

import android.app.Activity;

/**
 * PDF417 create screen with a character count: the presenter sets its state through these calls.
 */
public interface CreatePDF417View {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSave();

    void disableSave();

    void showClearButton();

    void hideClearButton();

    void clearContent();

    String getContent();

    void showCount(int count);

    void hideCount();

    void showKeyboard();
}
