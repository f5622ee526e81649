/*
 * Builds a Code with value type 8 and format 256 from the text in a MessageEditActivity and opens
 * it in EditActivity. Unlike the barcode presenters, it does no trial encoding before opening the
 * editor. The activity forwards menu ids and text edits, and calls start once for theming and an
 * optional interstitial.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.editor.view.MessageEditActivity;

public class MessageEditPresenter {

    private MessageEditActivity view;

    public MessageEditPresenter(MessageEditActivity view) {
        this.view = view;
    }

    /**
     * An id other than the three listed falls out of the switch and does nothing.
     */
    public void onMenuItemSelected(int id) {
        switch (id) {
            case 2131296473:
                saveCode();
                break;
            case 2131296362:
                close();
                break;
            case 2131296419:
                refresh();
                break;
        }
    }

    private void close() {
        view.finish();
    }

    private void refresh() {
        view.clearInput();
    }

    /**
     * Each save makes a new Code with a random UUID and the current time, and passes the input
     * text unchanged as the raw value.
     */
    private void saveCode() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(8);
        code.setRawValue(view.getInputText());
        code.setFormat(256);
        code.setTime(System.currentTimeMillis());
        EditActivity.start(view.getActivity(), code);
    }

    public void start() {
        view.applyTheme();
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }

    /**
     * Submit needs non-empty trimmed text, so spaces alone show the clear button but keep submit
     * disabled.
     */
    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (s.toString().trim().length() > 0) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

}
