/*
 * Runs a single-field create screen whose content is the field text behind a fixed prefix. start
 * resets the view and offers the interstitial, and onTextChanged toggles the clear and save
 * buttons. The action id passes the prefix plus the text, with the stored value type, to
 * QrCodeLauncher.open.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.CreatePhoneView;

/**
 * One field, clear and save. Serves the phone screen (a tel: number) and, with a link prefix, the
 * Pinterest screen.
 */
public class CreatePhonePresenter {

    private CreatePhoneView view;
    private int valueType;
    private String prefix;

    public CreatePhonePresenter(CreatePhoneView view) {
        // Default case: value type 4 with the tel: prefix, so typing 555 0100 yields tel:555 0100.
        this(view, 4, "tel:");
    }

    public CreatePhonePresenter(CreatePhoneView view, int valueType, String prefix) {
        this.view = view;
        this.valueType = valueType;
        this.prefix = prefix;
    }

    public void start() {
        view.applyTheme();
        view.disableSave();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.action) {
            QrCodeLauncher.open(view.getActivity(), valueType, prefix + view.getContent());
        } else if (id == R.id.clear) {
            view.clearContent();
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        // Save needs a non-blank character, while the clear button shows for any character, spaces
        // included.
        if (QrCodeLauncher.hasText(s)) {
            view.enableSave();
        } else {
            view.disableSave();
        }
    }
}
