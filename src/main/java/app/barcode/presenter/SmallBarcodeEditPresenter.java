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
import app.editor.view.SmallBarcodeEditScreen;
import app.util.DisplayUtil;

/**
 * Presenter for a one-field barcode create screen; the Data Matrix screen (format 16) uses it as
 * it is. Before opening EditBarcodeActivity it trial-encodes the text, so content the format
 * cannot hold never reaches the editor.
 */
public class SmallBarcodeEditPresenter {

    private SmallBarcodeEditScreen view;
    private int format;

    public SmallBarcodeEditPresenter(SmallBarcodeEditScreen view) {
        this(view, 16);
    }

    protected SmallBarcodeEditPresenter(SmallBarcodeEditScreen view, int format) {
        this.view = view;
        this.format = format;
    }

    public void onClick(int id) {
        switch (id) {
            case R.id.txtSubmit:
                openBarcodeEditor();
                break;
            case R.id.btnBack:
                view.finish();
                break;
            case R.id.btnClear:
                view.clearInput();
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
        view.applyTheme();
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }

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
