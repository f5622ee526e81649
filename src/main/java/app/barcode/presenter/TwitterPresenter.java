/*
 * Follows the same flow as the Facebook screen against a Twitter base URL. onViewClick maps the
 * chip ids to the view's template appends, tracks the tab in linkTab and sends the result with
 * QrCodeLauncher.open type 8.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.CameraScreen;

/**
 * Twitter screen. The first tab takes a user name; the second a link built with the five chips.
 */
public class TwitterPresenter {

    private CameraScreen view;
    /**
     * Starts false so that it agrees with the first tab that start shows.
     */
    private boolean linkTab;

    public TwitterPresenter(CameraScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.showFirstTab();
        view.disableSubmit();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onViewClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.scan) {
            // The ids scan and option1 to option4 map in order to templates A to E.
            view.appendTemplateA();
        } else if (id == R.id.option1) {
            view.appendTemplateB();
        } else if (id == R.id.option2) {
            view.appendTemplateC();
        } else if (id == R.id.option3) {
            view.appendTemplateD();
        } else if (id == R.id.option4) {
            view.appendTemplateE();
        } else if (id == R.id.submit) {
            String text = view.getInputText();
            QrCodeLauncher.open(view.getActivity(), 8, linkTab ? text : "https://twitter.com/" + text);
        } else if (id == R.id.tab1) {
            linkTab = false;
            view.showFirstTab();
        } else if (id == R.id.url) {
            linkTab = true;
            view.showSecondTab();
        } else if (id == R.id.clear) {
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
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
