package app.util;

import android.media.MediaScannerConnection;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.File;

/**
 * The app's storage directory, and the media scan of the files saved there.
 */
public class FileUtils {

    /** The app's external files directory, or its internal one when no external storage is mounted. */
    public static String getBaseDirectory() {
        File directory = QRCodeAndBarcodeScannerApplication.getInstance().getExternalFilesDir(null);
        if (directory == null) {
            directory = QRCodeAndBarcodeScannerApplication.getInstance().getFilesDir();
        }
        return directory.getAbsolutePath();
    }

    /** Creates the directory when missing and returns its path. */
    public static String ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists() && !directory.mkdirs()) {
            CrashReporter.logException(new IllegalStateException("Cannot create " + path));
        }
        return path;
    }

    /** Lets the gallery see a saved picture. */
    public static void scanFile(File file) {
        MediaScannerConnection.scanFile(QRCodeAndBarcodeScannerApplication.getInstance(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
