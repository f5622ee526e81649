package storage;

import android.content.Context;
import android.graphics.Bitmap;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import app.util.CrashReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled assets and keeps files made from them (template previews, copies of GIF
 * frames) in the app's cache directory.
 */
public class AssetFileCache {

    private static Context context() {
        return QRCodeAndBarcodeScannerApplication.getContext();
    }

    /** The asset's text, or null when it cannot be read. */
    public static String readText(String assetPath) {
        try (InputStream in = context().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    /** A writable path for a file named name under dir in the cache; the folder is created. */
    public static String resolvePath(String dir, String name) {
        File folder = new File(context().getCacheDir(), dir);
        folder.mkdirs();
        return new File(folder, name).getAbsolutePath();
    }

    /** Writes the bitmap as a PNG to path. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /** Where the cached copy of an asset lives. */
    public static String getCachePath(String assetPath) {
        return new File(context().getCacheDir(), assetPath).getAbsolutePath();
    }

    /** Copies the asset to dst. */
    public static void copyToCache(String assetPath, String dst) {
        File file = new File(dst);
        file.getParentFile().mkdirs();
        try (InputStream in = context().getAssets().open(assetPath); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
