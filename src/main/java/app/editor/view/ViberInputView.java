package app.editor.view;

import android.app.Activity;

/**
 * Phone number create screen with a country code label (Viber, WhatsApp).
 */
public interface ViberInputView {
    Activity getActivity();

    void finish();

    void setLabel(String value);

    void applyCursorColor();

    void enableSubmit();

    void disableSubmit();

    void showClear();

    void hideClear();

    void clearText();

    String getInputText();

    void hideKeyboard();
}
