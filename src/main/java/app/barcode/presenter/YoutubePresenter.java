package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Youtube;

import app.editor.view.GenerateScreen;

/**
 * YouTube screen: a profile (with five chips), channel or video id, turned into a YouTube link.
 * GenerateScreen's names map onto the form: onReset / showBarcode / showQrCode select the profile /
 * channel / video tab, onSave sets the cursor, onShare / onCopy enable / disable create, onRefresh
 * / onEdit show / hide the clear button, onDelete clears the input, onOpen, onFavorite, onClose,
 * onNext and showPreview append the chip texts, and getContentText reads the input.
 */
public class YoutubePresenter {

    private GenerateScreen view;
    private Youtube.Type type = Youtube.Type.URL;

    public YoutubePresenter(GenerateScreen view) {
        this.view = view;
    }

    public void onResume() {
        view.onSave();
        view.onReset();
        view.onCopy();
        view.onEdit();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.ib_back) {
            view.finish();
        } else if (id == R.id.cl_tutorial) {
            view.onOpen();
        } else if (id == R.id.cl_help) {
            view.onFavorite();
        } else if (id == R.id.cl_reset) {
            view.onClose();
        } else if (id == R.id.cl_save) {
            view.onNext();
        } else if (id == R.id.cl_share) {
            view.showPreview();
        } else if (id == R.id.tv_create) {
            QrCodeLauncher.open(view.getActivity(), 8, Youtube.buildUrl(type, view.getContentText()));
        } else if (id == R.id.tv_profile) {
            type = Youtube.Type.URL;
            view.onReset();
        } else if (id == R.id.tv_channel) {
            type = Youtube.Type.CHANNEL;
            view.showBarcode();
        } else if (id == R.id.tv_video_id) {
            type = Youtube.Type.VIDEO;
            view.showQrCode();
        } else if (id == R.id.ib_clear) {
            view.onDelete();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onRefresh();
        } else {
            view.onEdit();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onShare();
        } else {
            view.onCopy();
        }
    }
}
