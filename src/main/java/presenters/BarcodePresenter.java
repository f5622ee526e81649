/*
 * Keeps one code, one colour and the last bitmap drawn from them. start reads the selected code
 * and default colour and draws, onColorSelected changes the colour and redraws, and the save
 * button writes the latest bitmap to a new PNG file. The save callback records the file path on
 * the code, stores a copy in history and opens the result screen.
 */
package presenters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;
import com.welteno.barcodescanner.qrcodescanner.create.util.ScanFileUtils;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import app.barcode.BarcodeBitmapEncoder;
import app.qrcode.style.ForegroundColorListBuilder;
import app.util.BitmapSaver;
import app.util.DisplayUtil;
import app.util.FileUtils;
import permissions.PermissionUtils;
import views.BarcodeView;

import java.io.File;

/**
 * The barcode editor: draws EditBarcodeActivity.selectedCode in the chosen colour and saves it as
 * a PNG into the create history, then opens the create result screen.
 */
public class BarcodePresenter {
    private BarcodeView view;
    private Code code;
    private int color;
    private Bitmap barcodeBitmap;
    /**
     * The save callback is posted through this main-looper handler, so the toasts and the activity
     * start run on the main thread whatever thread the save finishes on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BarcodePresenter(BarcodeView view) {
        this.view = view;
    }

    public void start() {
        code = EditBarcodeActivity.selectedCode;
        color = Code.getDefaultColor();
        view.setColors(new ForegroundColorListBuilder().buildForegroundColors());
        refreshBarcode();
    }

    public void onClick(int id) {
        if (id == R.id.btnBack) {
            view.getActivity().finish();
        } else if (id == R.id.btnTemplates) {
            saveImage();
        }
    }

    /** Id -1 goes back to the default barcode colour. */
    public void onColorSelected(Color selected) {
        // Any other id means the Color holds a colour resource id, which is resolved through the
        // activity's resources.
        color = selected.getId() == -1 ? Code.getDefaultColor()
                : view.getActivity().getResources().getColor(selected.getColor());
        refreshBarcode();
    }

    private void refreshBarcode() {
        // With no selected code nothing is drawn and barcodeBitmap stays null, so a later save
        // shows the failure toast.
        if (code == null) {
            return;
        }
        BarcodeFormat format = code.getBarcodeFormat();
        // The width fills the screen minus 16 dp on each side. For example, on a 1080 px screen
        // where 16 dp is 48 px it is 984 px, giving 984 x 984 when square and 984 x 492 when
        // linear.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0F) * 2;
        // Two-dimensional codes are square; linear ones are half as high, with the text under them.
        boolean square = format == BarcodeFormat.AZTEC || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.QR_CODE;
        barcodeBitmap = BarcodeBitmapEncoder.encodeBitmapWithOptions(code.getRawValue(), format, width,
                square ? width : width / 2, null, !square, DisplayUtil.dpToPx(16.0F), color);
        view.setBarcodeBitmap(barcodeBitmap);
    }

    private void saveImage() {
        final Activity activity = view.getActivity();
        // Below Android 13, saving needs storage permission. Without it the request is made and
        // this tap ends, so the user must tap save again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtils.hasStoragePermission(activity)) {
            PermissionUtils.requestStoragePermission(activity);
            return;
        }
        if (code == null || barcodeBitmap == null) {
            Toast.makeText(activity, R.string.scan_create_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapSaver.saveBitmap(barcodeBitmap, new File(ScanFileUtils.createPngFilePath()), file -> handler.post(() -> {
            if (file == null || !file.exists()) {
                Toast.makeText(activity, R.string.scan_create_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            FileUtils.scanFile(file);
            Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show();
            code.setPath(file.getAbsolutePath());
            ScanFileUtils.saveToHistory(code.copy());
            CreateResultActivity.start(activity, code, 1);
        }));
    }
}
