package app.editor.view;

import android.app.Activity;

/**
 * ITF create screen: the presenter sets its state through these calls.
 */
public interface BarcodeEditScreen {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableAction();

    void disableAction();

    void showClear();

    void hideClear();

    void clearInput();

    String getInputText();
}
