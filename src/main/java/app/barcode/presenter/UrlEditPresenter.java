/*
 * Appends the typed name to a fixed prefix and opens the result through QrCodeLauncher with type
 * 8. The prefix is LinkedIn's profile path by default, or one passed in.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.LinkedInView;

/**
 * One name field, clear and create. Serves LinkedIn and Messenger: the code is the profile link
 * prefix followed by the name.
 */
public class UrlEditPresenter {

    private LinkedInView view;
    private String prefix;

    public UrlEditPresenter(LinkedInView view) {
        this(view, "https://www.linkedin.com/in/");
    }

    /**
     * The prefix is stored as given and joined with no separator, so it must end where the name
     * begins, as the default does with its slash.
     */
    public UrlEditPresenter(LinkedInView view, String prefix) {
        this.view = view;
        this.prefix = prefix;
    }

    public void start() {
        view.applyTheme();
        view.disableAction();
        view.hideClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btn_back) {
            view.finish();
        } else if (id == R.id.btn_action) {
            QrCodeLauncher.open(view.getActivity(), 8, prefix + view.getInputText());
        } else if (id == R.id.btn_clear) {
            view.clearInput();
        }
    }

    public void onTextChanged(CharSequence s) {
        // Clear follows the raw length; whether the action enables is left to
        // QrCodeLauncher.hasText.
        if (s.length() > 0) {
            view.showClear();
        } else {
            view.hideClear();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableAction();
        } else {
            view.disableAction();
        }
    }
}
