package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Email;

import app.editor.view.ToolsScreen;

/**
 * E-mail screen: address, subject and body, encoded as MATMSG. ToolsScreen's names map onto the
 * form: onTorch sets icon and cursors, onCrop / onRotate enable / disable submit, onZoom /
 * onScanAgain, hideRatingDialog / showTutorial and onCropDone / onRotateDone show / hide the clear
 * buttons of address, subject and body, onCancel / showRatingDialog / showLoading clear them,
 * onValidate focuses the body, and getBarcodeText / getStatusText / getPreviewText read them.
 */
public class EmailEditPresenter {

    private ToolsScreen view;

    public EmailEditPresenter(ToolsScreen view) {
        this.view = view;
    }

    public void onBackPressed() {
        view.onTorch();
        view.onRotate();
        view.onScanAgain();
        view.showTutorial();
        view.onRotateDone();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btnBack) {
            view.finish();
        } else if (id == R.id.btnPreview) {
            view.onValidate();
        } else if (id == R.id.txtSubmit) {
            String content = Email.Companion.createMailtoUri(view.getBarcodeText(), view.getStatusText(), view.getPreviewText());
            QrCodeLauncher.open(view.getActivity(), 2, content);
        } else if (id == R.id.imgClearEmail) {
            view.onCancel();
        } else if (id == R.id.imgClearSubject) {
            view.showRatingDialog();
        } else if (id == R.id.imgClearBody) {
            view.showLoading();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onZoom();
        } else {
            view.onScanAgain();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onCrop();
        } else {
            view.onRotate();
        }
    }

    public void onSubjectChanged(CharSequence s) {
        if (s.length() > 0) {
            view.hideRatingDialog();
        } else {
            view.showTutorial();
        }
    }

    public void onBodyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onCropDone();
        } else {
            view.onRotateDone();
        }
    }
}
