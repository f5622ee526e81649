/*
 * Helpers shared by the scan tests. startMain launches MainActivity with the camera permission set
 * either way, and scanPage finds the page inside the scan tab. pointCameraAt and writeCode render
 * a code into a PNG and name it in the BaseCameraScan.PICTURE_PROPERTY system property. nextFrame
 * then advances the main looper by one frame interval so the camera reads that file, and field and
 * camera reach private state by reflection.
 */
package com.welteno.barcodescanner.qrcodescanner.scan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.king.mlkit.vision.camera.CameraScan;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app's main screen on the scan tab and points the camera stand-in at generated codes. */
public final class ScanTestSupport {

    private ScanTestSupport() {
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs posted work, such as fragment transactions, before the caller looks at the
     * tab.
     */
    public static MainActivity startMain(boolean cameraGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (cameraGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page the scan tab shows. */
    public static Fragment scanPage(MainActivity activity) {
        ScanFragment tab = (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
        // The tab swaps its page through its child fragment manager; running pending transactions
        // first makes a just-committed swap visible to findFragmentById.
        tab.getChildFragmentManager().executePendingTransactions();
        return tab.getChildFragmentManager().findFragmentById(R.id.contentView);
    }

    /** Puts a code (none for a null text) in the middle of the scan frame of a preview-sized picture, and points the camera at it. */
    public static void pointCameraAt(ScanHasCameraPermissionFragment scan, File file, String text, BarcodeFormat format) throws Exception {
        Rect frame = scan.getScanRect();
        // Example: a scan rectangle 400 px wide gets a 300 px code centred on the rectangle's
        // centre.
        writeCode(file, scan.getPreviewWidth(), scan.getPreviewHeight(), frame.centerX(), frame.centerY(), frame.width() * 3 / 4, text, format);
        System.setProperty(BaseCameraScan.PICTURE_PROPERTY, file.getAbsolutePath());
    }

    /** A white picture with the code centred at (x, y), QR codes square, others a third as high as wide. */
    public static void writeCode(File file, int width, int height, int x, int y, int size, String text, BarcodeFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        if (text != null) {
            // QR codes are encoded size by size and others size by size/3, so 300 gives 300 by
            // 100. The writer can return a larger matrix if the code needs more room, and setPixel
            // throws outside the bitmap, so the whole matrix must fit in the picture.
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, size, format == BarcodeFormat.QR_CODE ? size : size / 3);
            // Halving the returned matrix size centres the code on (x, y), whatever size the
            // writer chose.
            int left = x - matrix.getWidth() / 2;
            int top = y - matrix.getHeight() / 2;
            for (int row = 0; row < matrix.getHeight(); row++) {
                for (int column = 0; column < matrix.getWidth(); column++) {
                    picture.setPixel(left + column, top + row, matrix.get(column, row) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the modules keep their
            // exact black and white.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void nextFrame() {
        // One frame interval of main-looper time gives the camera one chance to read the named
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseCameraScan.FRAME_INTERVAL_MS));
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass; an unknown name throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static CameraScan<?> camera(ScanHasCameraPermissionFragment scan) throws Exception {
        return (CameraScan<?>) field(scan, "analyzer");
    }
}
