/*
 * Collects a phone number and a message, builds the SMS content with SMS.Companion.createSmsUri
 * and opens it through QrCodeLauncher with type 6. Each field has its own clear button, and only
 * the number decides whether send is enabled.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.SMS;

import app.editor.view.ScannerScreen;

/**
 * SMS screen: a number and a message, encoded as smsto:number:message.
 */
public class SmsPresenter {

    private ScannerScreen view;

    public SmsPresenter(ScannerScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyIconAndCursor();
        view.disableSendButton();
        view.hideNumberClear();
        view.hideMessageClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.message_container) {
            // Tapping anywhere in the message container moves focus to the message field.
            view.focusMessage();
        } else if (id == R.id.send_button) {
            QrCodeLauncher.open(view.getActivity(), 6, SMS.Companion.createSmsUri(view.getNumberText(), view.getMessageText()));
        } else if (id == R.id.clear_number) {
            view.clearNumber();
        } else if (id == R.id.clear_message) {
            view.clearMessage();
        }
    }

    /**
     * Send follows only the number, so a number alone can be sent while a message without a number
     * cannot.
     */
    public void onNumberChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNumberClear();
        } else {
            view.hideNumberClear();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }

    /**
     * The message field only toggles its own clear button and leaves send alone.
     */
    public void onMessageChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showMessageClear();
        } else {
            view.hideMessageClear();
        }
    }
}
