package app.editor.view;

import android.app.Activity;

/**
 * Single-field create screen (phone number, Pinterest name): the presenter sets its state through these calls.
 */
public interface CreatePhoneView {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSave();

    void disableSave();

    void showClearButton();

    void hideClearButton();

    void clearContent();

    String getContent();
}
