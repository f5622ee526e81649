package app.barcode.presenter;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.barcode.BarcodeBitmapEncoder;
import app.editor.view.BarcodeCreateView;
import app.util.DisplayUtil;

/**
 * Presenter for the UPC create screens: UPC-A (format 512) and UPC-E (format 1024). Before opening
 * EditBarcodeActivity it trial-encodes the digits, so content the format cannot hold never reaches
 * the editor.
 */
public class PhoneQrPresenter {

    private BarcodeCreateView view;
    private int format;

    public PhoneQrPresenter(BarcodeCreateView view, int format) {
        this.view = view;
        this.format = format;
    }

    public void onViewClick(int id) {
        switch (id) {
            case R.id.submit:
                openBarcodeEditor();
                break;
            case R.id.close:
                view.finish();
                break;
            case R.id.clear:
                view.clearText();
                break;
        }
    }

    private void openBarcodeEditor() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(7);
        code.setRawValue(view.getInputText());
        code.setFormat(format);
        code.setTime(System.currentTimeMillis());
        Bitmap bitmap = null;
        try {
            // trial encoding to check the content fits the format
            int codeWidth = DisplayUtil.dpToPx(16.0F);
            bitmap = BarcodeBitmapEncoder.encodeBitmap(code.getRawValue(), code.getBarcodeFormat(), codeWidth,
                    (int) (codeWidth * 0.5f));
        } catch (Exception e) {
            // ZXing rejects content the format cannot hold
        }
        // The encoder also gives null where ZXing reports a WriterException (too much data)
        if (bitmap == null) {
            Toast.makeText(view.getActivity(), 2131820722, Toast.LENGTH_SHORT).show();
            return;
        }
        EditBarcodeActivity.start(view.getActivity(), code);
    }

    public void start() {
        view.applyIconAndCursor();
        view.updateCounter();
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }

    public void onTextChanged(CharSequence s) {
        view.updateCounter();
        if (s.length() > 0) {
            view.showClear();
        } else {
            view.hideClear();
        }
        if (s.toString().trim().length() > 0) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

}
