package app.editor.view;

import android.app.Activity;

/**
 * Single-field create screen whose text is stored as is (crypto address).
 */
public interface MessageEditActivity {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSubmit();

    void disableSubmit();

    void showClearButton();

    void hideClearButton();

    void clearInput();

    String getInputText();
}
