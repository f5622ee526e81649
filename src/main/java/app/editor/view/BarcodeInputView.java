package app.editor.view;

import android.app.Activity;

/**
 * Aztec create screen: the presenter sets its state through these calls.
 */
public interface BarcodeInputView {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSubmit();

    void disableSubmit();

    void showClear();

    void hideClear();

    void clearInput();

    String getInput();
}
