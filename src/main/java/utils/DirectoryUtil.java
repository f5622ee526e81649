package utils;

import android.content.Context;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.File;

/**
 * The folders the created code images are written to.
 */
public class DirectoryUtil {

    /**
     * The app's external files folder, or its internal one when no external storage is mounted.
     */
    public static String getStorageDirectory() {
        Context context = QRCodeAndBarcodeScannerApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * Creates the folder when it is missing and returns its path.
     */
    public static String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
