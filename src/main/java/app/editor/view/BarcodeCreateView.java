package app.editor.view;

import android.app.Activity;

/**
 * UPC create screen with a length counter (UPC-A, UPC-E): the presenter sets its state through
 * these calls.
 */
public interface BarcodeCreateView {
    Activity getActivity();

    void finish();

    void applyIconAndCursor();

    void updateCounter();

    void enableSubmit();

    void disableSubmit();

    void showClear();

    void hideClear();

    void clearText();

    String getInputText();
}
