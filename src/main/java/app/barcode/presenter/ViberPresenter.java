package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.country.view.CountryDialog;

import app.util.AppPreferences;
import app.editor.view.ViberInputView;

/**
 * Phone number with a country dial code, for Viber and WhatsApp. The label shows the stored dial
 * code; tapping it opens the country list. The code is the chat link prefix, the dial code and the
 * number.
 */
public class ViberPresenter {

    private ViberInputView view;
    private String prefix;

    public ViberPresenter(ViberInputView view) {
        this(view, "viber://chat?number=%2B");
    }

    public ViberPresenter(ViberInputView view, String prefix) {
        this.view = view;
        this.prefix = prefix;
    }

    public void start() {
        view.applyCursorColor();
        showDialCode(AppPreferences.getInstance().getCountryCode());
        view.disableSubmit();
        view.hideClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    private void showDialCode(String code) {
        view.setLabel("+" + code);
    }

    public void onViewClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.submit) {
            String code = AppPreferences.getInstance().getCountryCode();
            QrCodeLauncher.open(view.getActivity(), 8, prefix + code + view.getInputText());
        } else if (id == R.id.label) {
            view.hideKeyboard();
            CountryDialog dialog = new CountryDialog(view.getActivity());
            dialog.setPickListener(this::showDialCode);
            dialog.show();
        } else if (id == R.id.clear) {
            view.clearText();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClear();
        } else {
            view.hideClear();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
