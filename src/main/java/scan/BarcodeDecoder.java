package scan;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * Finds the barcodes in a still picture (a picked image or a saved code image).
 */
public class BarcodeDecoder {

    public static Task<List<Barcode>> decode(Bitmap bitmap) {
        BarcodeScanner scanner = BarcodeScanning.getClient();
        return scanner.process(InputImage.fromBitmap(bitmap, 0))
                .addOnCompleteListener(task -> scanner.close());
    }
}
