package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.CameraScreen;

/**
 * Twitter screen. The first tab takes a user name; the second a link built with the five chips.
 * CameraScreen's names map onto the form: pauseCamera / requestPermission select the first /
 * second tab, stopCamera sets the cursor, onCapture / toggleFlash enable / disable submit,
 * shareResult / openGallery show / hide the clear button, showHistory clears the input, and
 * startCamera, copyResult, openLink, clearHistory and openSearch append the chip texts.
 */
public class TwitterPresenter {

    private CameraScreen view;
    private boolean linkTab;

    public TwitterPresenter(CameraScreen view) {
        this.view = view;
    }

    public void start() {
        view.stopCamera();
        view.pauseCamera();
        view.toggleFlash();
        view.openGallery();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onViewClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.scan) {
            view.startCamera();
        } else if (id == R.id.option1) {
            view.copyResult();
        } else if (id == R.id.option2) {
            view.openLink();
        } else if (id == R.id.option3) {
            view.clearHistory();
        } else if (id == R.id.option4) {
            view.openSearch();
        } else if (id == R.id.submit) {
            String text = view.getResultText();
            QrCodeLauncher.open(view.getActivity(), 8, linkTab ? text : "https://twitter.com/" + text);
        } else if (id == R.id.tab1) {
            linkTab = false;
            view.pauseCamera();
        } else if (id == R.id.url) {
            linkTab = true;
            view.requestPermission();
        } else if (id == R.id.clear) {
            view.showHistory();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.shareResult();
        } else {
            view.openGallery();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onCapture();
        } else {
            view.toggleFlash();
        }
    }
}
