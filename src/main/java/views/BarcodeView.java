package views;

import android.app.Activity;
import android.graphics.Bitmap;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.List;

/** The barcode editor: a preview and a colour strip. */
public interface BarcodeView {
    Activity getActivity();

    void setBarcodeBitmap(Bitmap bitmap);

    void setColors(List<Color> colors);
}
