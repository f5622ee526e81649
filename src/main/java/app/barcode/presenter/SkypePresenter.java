package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.CreateSkypeView;

/**
 * One username field, clear and send. Serves Skype, Snapchat and TikTok: the code is the link
 * prefix followed by the name (and the suffix, for Skype's chat action).
 */
public class SkypePresenter {

    private CreateSkypeView view;
    private String prefix;
    private String suffix;

    public SkypePresenter(CreateSkypeView view) {
        this(view, "skype:", "?chat");
    }

    public SkypePresenter(CreateSkypeView view, String prefix, String suffix) {
        this.view = view;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public void start() {
        view.applyTint();
        view.disableSendButton();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.send_button) {
            QrCodeLauncher.open(view.getActivity(), 8, prefix + view.getInput() + suffix);
        } else if (id == R.id.clear) {
            view.clearInput();
        }
    }

    public void onInputChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }
}
