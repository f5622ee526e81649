/*
 * Runs the Instagram create screen. start selects the first tab, disables submit, hides the clear
 * button and offers the interstitial. The five template ids forward to the view's append methods,
 * and the tab ids switch tabs. The action id converts the input with Instagram.toInstagramUrl and
 * opens it as value type 8. The presenter reads the same input text whichever tab is shown.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Instagram;

import app.editor.view.ImportScreen;

/**
 * Instagram screen. The first tab takes a user name, the second a link built with the five chips;
 * both go through Instagram.toInstagramUrl.
 */
public class InstagramEditPresenter {

    private ImportScreen view;

    public InstagramEditPresenter(ImportScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        // The first tab is selected explicitly on every start call, so coming back to the screen
        // resets the tab.
        view.showFirstTab();
        view.disableSubmit();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btn_back) {
            view.finish();
        } else if (id == R.id.btn_preview) {
            view.appendTemplateA();
        } else if (id == R.id.btn_confirm) {
            view.appendTemplateB();
        } else if (id == R.id.btn_skip) {
            view.appendTemplateC();
        } else if (id == R.id.btn_hint) {
            view.appendTemplateD();
        } else if (id == R.id.btn_retry) {
            view.appendTemplateE();
        } else if (id == R.id.btn_action) {
            QrCodeLauncher.open(view.getActivity(), 8, Instagram.toInstagramUrl(view.getInputText()));
        } else if (id == R.id.tab_name) {
            view.showFirstTab();
        } else if (id == R.id.tab_file) {
            view.showSecondTab();
        } else if (id == R.id.btn_clear) {
            view.clearInput();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        // Submit is enabled only for non-blank input, and this is checked again on every change.
        if (QrCodeLauncher.hasText(s)) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
