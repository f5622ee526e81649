/*
 * Runs the e-mail create screen. start disables submit, hides the three clear buttons and offers
 * the interstitial. Each field's change handler toggles its own clear button. Submit builds the
 * content from address, subject and body through Email.createMailtoUri and opens it as value type
 * 2.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Email;

import app.editor.view.ToolsScreen;

/**
 * E-mail screen: address, subject and body, encoded as MATMSG.
 */
public class EmailEditPresenter {

    private ToolsScreen view;

    public EmailEditPresenter(ToolsScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.disableSubmit();
        view.hideEmailClear();
        view.hideSubjectClear();
        view.hideBodyClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btnBack) {
            view.finish();
        } else if (id == R.id.btnPreview) {
            view.focusBodyInput();
        } else if (id == R.id.txtSubmit) {
            String content = Email.Companion.createMailtoUri(view.getEmailText(), view.getSubjectText(), view.getBodyText());
            QrCodeLauncher.open(view.getActivity(), 2, content);
        } else if (id == R.id.imgClearEmail) {
            view.clearEmailInput();
        } else if (id == R.id.imgClearSubject) {
            view.clearSubjectInput();
        } else if (id == R.id.imgClearBody) {
            view.clearBodyInput();
        }
    }

    /**
     * Handles the address field. Only the address gates submit, so subject and body may stay
     * empty.
     */
    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showEmailClear();
        } else {
            view.hideEmailClear();
        }
        // An address of spaces alone leaves submit disabled, since hasText trims first.
        if (QrCodeLauncher.hasText(s)) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

    public void onSubjectChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showSubjectClear();
        } else {
            view.hideSubjectClear();
        }
    }

    public void onBodyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showBodyClear();
        } else {
            view.hideBodyClear();
        }
    }
}
