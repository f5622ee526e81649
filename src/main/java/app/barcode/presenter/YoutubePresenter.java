/*
 * Builds a YouTube link from one field with Youtube.buildUrl, using the tab's Youtube.Type to pick
 * the link form, and opens it through QrCodeLauncher with type 8. onOptionSelected maps the chip
 * ids to suffix appends, switches tabs, sends and clears. onTextChanged keeps clear and create in
 * step with the field.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Youtube;

import app.editor.view.GenerateScreen;

/**
 * YouTube screen: a profile (with five chips), channel or video id, turned into a YouTube link.
 */
public class YoutubePresenter {

    private GenerateScreen view;
    /**
     * URL goes with the profile tab, so the default matches the tab that onResume selects; the
     * channel and video tabs set CHANNEL and VIDEO.
     */
    private Youtube.Type type = Youtube.Type.URL;

    public YoutubePresenter(GenerateScreen view) {
        this.view = view;
    }

    public void onResume() {
        view.applyCursorColor();
        view.selectProfileTab();
        view.disableCreateButton();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.ib_back) {
            view.finish();
        } else if (id == R.id.cl_tutorial) {
            // The ids cl_tutorial to cl_share map in order to suffixes one to five, which the view
            // appends.
            view.appendSuffixOne();
        } else if (id == R.id.cl_help) {
            view.appendSuffixTwo();
        } else if (id == R.id.cl_reset) {
            view.appendSuffixThree();
        } else if (id == R.id.cl_save) {
            view.appendSuffixFour();
        } else if (id == R.id.cl_share) {
            view.appendSuffixFive();
        } else if (id == R.id.tv_create) {
            // The text is read at tap time, so any chips and typing before the tap are included.
            QrCodeLauncher.open(view.getActivity(), 8, Youtube.buildUrl(type, view.getInputText()));
        } else if (id == R.id.tv_profile) {
            type = Youtube.Type.URL;
            view.selectProfileTab();
        } else if (id == R.id.tv_channel) {
            type = Youtube.Type.CHANNEL;
            view.selectChannelTab();
        } else if (id == R.id.tv_video_id) {
            type = Youtube.Type.VIDEO;
            view.selectVideoTab();
        } else if (id == R.id.ib_clear) {
            view.clearInput();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableCreateButton();
        } else {
            view.disableCreateButton();
        }
    }
}
