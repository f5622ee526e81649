/*
 * Turns the text typed into a BarcodeFormat4EditActivity into a Code with format 4 and hands it to
 * EditBarcodeActivity, once a trial encoding has shown the text can be drawn in that format. The
 * activity forwards menu clicks to onMenuItemSelected and text edits to onTextChanged. It calls
 * start once, to theme the screen and perhaps show an interstitial. The presenter keeps no state
 * beyond the view it was built with.
 */
package app.barcode.presenter;

import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.barcode.BarcodeBitmapEncoder;
import app.editor.view.BarcodeFormat4EditActivity;
import app.util.DisplayUtil;

public class BarcodeFormat4EditPresenter {

    private BarcodeFormat4EditActivity view;

    public BarcodeFormat4EditPresenter(BarcodeFormat4EditActivity view) {
        this.view = view;
    }

    /**
     * An id other than the three listed falls out of the switch and does nothing.
     */
    public void onMenuItemSelected(int id) {
        switch (id) {
            case 2131296473:
                openBarcodeEditor();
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
        view.clearText();
    }

    /**
     * Each call makes a new Code with a random UUID and the current time, so repeated calls give
     * separate, unrelated entries.
     */
    private void openBarcodeEditor() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(7);
        code.setRawValue(view.getInputText());
        code.setFormat(4);
        code.setTime(System.currentTimeMillis());
        // Both failure routes show the same toast and return before EditBarcodeActivity starts. A
        // null bitmap is handled right here, and an encoder exception goes to the catch. The
        // height is half of codeWidth, truncated: 45 px gives 22.
        try {
            // trial encoding to check the content fits the format
            int codeWidth = DisplayUtil.dpToPx(16.0F);
            if (BarcodeBitmapEncoder.encodeBitmap(code.getRawValue(), code.getBarcodeFormat(), codeWidth,
                    (int) (codeWidth * 0.5f)) == null) {
                Toast.makeText(view.getActivity(), 2131820722, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(view.getActivity(), 2131820722, Toast.LENGTH_SHORT).show();
            return;
        }
        EditBarcodeActivity.start(view.getActivity(), code);
    }

    public void start() {
        view.applyTheme();
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }

    /**
     * Text of only spaces shows the clear button, because that test uses the raw length. Save
     * stays disabled, because that test trims first.
     */
    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (s.toString().trim().length() > 0) {
            view.enableSaveButton();
        } else {
            view.disableSaveButton();
        }
    }

}
