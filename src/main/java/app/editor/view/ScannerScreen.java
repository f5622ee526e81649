package app.editor.view;

import android.app.Activity;

/**
 * SMS create screen: a number field and a message field.
 */
public interface ScannerScreen {
    void applyIconAndCursor();

    void enableSendButton();

    String getMessageText();

    void showMessageClear();

    Activity getActivity();

    void disableSendButton();

    void hideMessageClear();

    void focusMessage();

    void showNumberClear();

    void clearNumber();

    void finish();

    String getNumberText();

    void hideNumberClear();

    void clearMessage();
}
