package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Instagram;

import app.editor.view.ImportScreen;

/**
 * Instagram screen. The first tab takes a user name, the second a link built with the five chips;
 * both go through Instagram.toInstagramUrl. ImportScreen's names map onto the form: onPickFile sets
 * the cursor, onPickImage / onConfirmImport select the first / second tab, onCancelImport /
 * onImportDone enable / disable submit, hideImportProgress / showImportError show / hide the clear
 * button, showImportProgress clears the input, and onSkip, onClearImport, onPreview, onRetryImport
 * and showImportHint append the chip texts.
 */
public class InstagramEditPresenter {

    private ImportScreen view;

    public InstagramEditPresenter(ImportScreen view) {
        this.view = view;
    }

    public void onBackPressed() {
        view.onPickFile();
        view.onPickImage();
        view.onImportDone();
        view.showImportError();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btn_back) {
            view.finish();
        } else if (id == R.id.btn_preview) {
            view.onSkip();
        } else if (id == R.id.btn_confirm) {
            view.onClearImport();
        } else if (id == R.id.btn_skip) {
            view.onPreview();
        } else if (id == R.id.btn_hint) {
            view.onRetryImport();
        } else if (id == R.id.btn_retry) {
            view.showImportHint();
        } else if (id == R.id.btn_action) {
            QrCodeLauncher.open(view.getActivity(), 8, Instagram.toInstagramUrl(view.getImportPath()));
        } else if (id == R.id.tab_name) {
            view.onPickImage();
        } else if (id == R.id.tab_file) {
            view.onConfirmImport();
        } else if (id == R.id.btn_clear) {
            view.showImportProgress();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.hideImportProgress();
        } else {
            view.showImportError();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onCancelImport();
        } else {
            view.onImportDone();
        }
    }
}
