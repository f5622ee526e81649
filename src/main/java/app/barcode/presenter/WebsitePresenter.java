/*
 * Sends the typed URL unchanged through QrCodeLauncher with type 8. The four chips ask the view to
 * append suffixes, and onTextChanged keeps clear and submit in step with the field.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.TextInputView;

/**
 * Website screen: the URL as typed (value type 8), with four suffix chips.
 */
public class WebsitePresenter {

    private TextInputView view;

    public WebsitePresenter(TextInputView view) {
        this.view = view;
    }

    public void start() {
        view.applyIconAndCursor();
        view.disableSubmit();
        view.hideClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onViewClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.option1) {
            // The suffix text lives in the view; option1 to option4 map in order to suffixes one
            // to four.
            view.appendSuffixOne();
        } else if (id == R.id.option2) {
            view.appendSuffixTwo();
        } else if (id == R.id.option3) {
            view.appendSuffixThree();
        } else if (id == R.id.option4) {
            view.appendSuffixFour();
        } else if (id == R.id.submit) {
            // No scheme is added or checked here, so whatever the field holds becomes the code.
            QrCodeLauncher.open(view.getActivity(), 8, view.getInputText());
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
