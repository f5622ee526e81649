package app.editor.view;

import android.app.Activity;

/**
 * One-field barcode create screen (Code 128, and through the sub-interfaces Code 39, Code 93 and
 * Codabar): the presenter sets its state through these calls.
 */
public interface BarcodeFormat1EditActivity {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSaveButton();

    void disableSaveButton();

    void showClearButton();

    void hideClearButton();

    void clearText();

    String getInputText();
}
