/*
 * Turns one PayPal field into a link and passes it to QrCodeLauncher.open. A tab flag picks the
 * link prefix, onClick switches tabs and sends, and onTextChanged keeps the clear and save buttons
 * in step with the field.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.CreatePaypalView;

/**
 * PayPal screen: the first tab takes a PayPal.me name, the second a PayPal account address.
 */
public class SmsEditPresenter {

    private CreatePaypalView view;
    /**
     * False means the PayPal.me tab, which matches the first tab that start selects.
     */
    private boolean addressTab;

    public SmsEditPresenter(CreatePaypalView view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.selectFirstTab();
        view.disableSave();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.action) {
            String prefix = addressTab ? "https://www.paypal.com/cgi-bin/webscr?cmd=_xclick&business=" : "https://www.paypal.me/";
            QrCodeLauncher.open(view.getActivity(), 8, prefix + view.getContent());
        } else if (id == R.id.paypal_me) {
            addressTab = false;
            view.selectFirstTab();
        } else if (id == R.id.paypal) {
            addressTab = true;
            view.selectSecondTab();
        } else if (id == R.id.clear) {
            view.clearContent();
        }
    }

    public void onTextChanged(CharSequence s) {
        // Clear follows the raw length, so a field of spaces still shows it; whether save enables
        // is left to QrCodeLauncher.hasText.
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableSave();
        } else {
            view.disableSave();
        }
    }
}
