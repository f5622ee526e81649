package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.SMS;

import app.editor.view.ScannerScreen;

/**
 * SMS screen: a number and a message, encoded as smsto:number:message. ScannerScreen's names map
 * onto the form: onScanStart sets icon and cursors, onScanStop / onScanResume enable / disable
 * send, showProgress / showCameraHelp show / hide the number clear button, onScanPause /
 * onScanReset the message one, showResultPage / hideProgress clear the number / message,
 * showScanError focuses the message, and getScanTitle / getScanText read number / message.
 */
public class SmsPresenter {

    private ScannerScreen view;

    public SmsPresenter(ScannerScreen view) {
        this.view = view;
    }

    public void start() {
        view.onScanStart();
        view.onScanResume();
        view.showCameraHelp();
        view.onScanReset();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.message_container) {
            view.showScanError();
        } else if (id == R.id.send_button) {
            QrCodeLauncher.open(view.getActivity(), 6, SMS.Companion.createSmsUri(view.getScanTitle(), view.getScanText()));
        } else if (id == R.id.clear_number) {
            view.showResultPage();
        } else if (id == R.id.clear_message) {
            view.hideProgress();
        }
    }

    public void onNumberChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showProgress();
        } else {
            view.showCameraHelp();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onScanStop();
        } else {
            view.onScanResume();
        }
    }

    public void onMessageChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onScanPause();
        } else {
            view.onScanReset();
        }
    }
}
