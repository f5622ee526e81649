/*
 * Builds a Facebook code from one field. On the first tab the text is appended to the Facebook
 * base URL; on the second it is used as typed. onClick routes the back, chip, tab, clear and
 * submit ids, and onTextChanged keeps clear and submit in step with the field.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.TextEditScreen;

/**
 * Facebook screen: the first tab takes a profile name or id, the second a page link built with the
 * five template chips.
 */
public class TextEditPresenter {

    private TextEditScreen view;
    /**
     * False is the first tab, which agrees with the showFirstTab call in start.
     */
    private boolean linkTab;

    public TextEditPresenter(TextEditScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.showFirstTab();
        view.disableSubmit();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btnBack) {
            view.finish();
        } else if (id == R.id.layoutA) {
            // Each chip asks the view to append its template to the field; the presenter keeps no
            // copy of the text.
            view.appendTemplateA();
        } else if (id == R.id.layoutB) {
            view.appendTemplateB();
        } else if (id == R.id.layoutC) {
            view.appendTemplateC();
        } else if (id == R.id.layoutD) {
            view.appendTemplateD();
        } else if (id == R.id.layoutE) {
            view.appendTemplateE();
        } else if (id == R.id.txtSubmit) {
            String text = view.getInputText();
            QrCodeLauncher.open(view.getActivity(), 8, linkTab ? text : "https://www.facebook.com/" + text);
        } else if (id == R.id.txtFirst) {
            linkTab = false;
            view.showFirstTab();
        } else if (id == R.id.txtSecond) {
            linkTab = true;
            view.showSecondTab();
        } else if (id == R.id.btnClear) {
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
