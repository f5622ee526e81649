/*
 * Writes a bitmap to a file as PNG on a new background thread and then calls the callback. The
 * callback runs on that worker thread, not the caller's, and fires even when compression or
 * closing failed, since errors are only passed to CrashReporter; the file handed back may
 * therefore be missing or partial.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

    public interface SaveCallback {

        void onSaved(File file);
    }

    public static void saveBitmap(Bitmap bitmap, File file, SaveCallback callback) {
        new Thread() {

            @Override
            public void run() {
                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the encoder ignores the quality value 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Throwable throwable) {
                    CrashReporter.logException(throwable);
                } finally {
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    } catch (Throwable throwable) {
                        CrashReporter.logException(throwable);
                    }
                }

                if (callback != null) {
                    callback.onSaved(file);
                }
            }
        }.start();
    }
}
