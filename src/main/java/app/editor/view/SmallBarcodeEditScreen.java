package app.editor.view;

import android.app.Activity;

/**
 * One-field barcode create screen (Data Matrix): the presenter sets its state through these calls.
 */
public interface SmallBarcodeEditScreen {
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
