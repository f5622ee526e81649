/*
 * Builds a Code with value type 7 and format 256 from a QrEditActivity's input and opens it in
 * EditActivity, without any trial encoding. Apart from save, close and clear, one menu id only
 * moves focus back to the input. Each text edit updates a clear button, a character count and the
 * submit state. The presenter holds no state but the view.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.editor.view.QrEditActivity;

public class QrEditPresenter {

    private QrEditActivity view;

    public QrEditPresenter(QrEditActivity view) {
        this.view = view;
    }

    /**
     * An id other than the four listed falls out of the switch and does nothing.
     */
    public void onMenuItemSelected(int id) {
        switch (id) {
            case 2131296473:
                saveCode();
                break;
            case 2131296422:
                reset();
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
     * This changes no text; it only asks the view to focus the input.
     */
    private void reset() {
        view.focusInput();
    }

    /**
     * Each save makes a new Code with a random UUID and the current time, and uses the raw input,
     * spaces included, as its value.
     */
    private void saveCode() {
        com.welteno.barcodescanner.qrcodescanner.bean.Code code = new com.welteno.barcodescanner.qrcodescanner.bean.Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(7);
        code.setRawValue(view.getInput());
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
     * The count is the raw length, spaces included: "ab " shows 3. Text of only spaces shows the
     * clear button and the count but keeps submit disabled, because the submit test trims first.
     */
    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClear();
            view.showCount(s.length());
        } else {
            view.hideClear();
            view.hideCount();
        }
        if (s.toString().trim().length() > 0) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

}
