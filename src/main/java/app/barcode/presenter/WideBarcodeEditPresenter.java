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
import app.editor.view.CreatePDF417View;
import app.util.DisplayUtil;

/**
 * Presenter for the PDF417 create screen (format 2048). The count follows the raw length. Before
 * opening EditBarcodeActivity it trial-encodes the text, so content the format cannot hold never
 * reaches the editor.
 */
public class WideBarcodeEditPresenter {

    private CreatePDF417View view;

    public WideBarcodeEditPresenter(CreatePDF417View view) {
        this.view = view;
    }

    public void onClick(int id) {
        switch (id) {
            case R.id.action:
                openBarcodeEditor();
                break;
            case R.id.back:
                view.finish();
                break;
            case R.id.more:
                view.showKeyboard();
                break;
            case R.id.clear:
                view.clearContent();
                break;
        }
    }

    private void openBarcodeEditor() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(7);
        code.setRawValue(view.getContent());
        code.setFormat(2048);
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
            view.showCount(s.length());
        } else {
            view.hideClearButton();
            view.hideCount();
        }
        if (s.toString().trim().length() > 0) {
            view.enableSave();
        } else {
            view.disableSave();
        }
    }

}
