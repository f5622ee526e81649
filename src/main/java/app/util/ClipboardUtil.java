/*
 * Reads and writes plain text on the system clipboard through the application context. Reading
 * returns an empty string when there is no primary clip, no first item, or any exception; writing
 * replaces the primary clip. Exceptions in both go to CrashReporter instead of reaching the
 * caller.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class ClipboardUtil {

    public static String getClipboardText() {
        String clipboardText = "";

        try {
            ClipboardManager clipboard = (ClipboardManager)
                    QRCodeAndBarcodeScannerApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);

            if (!clipboard.hasPrimaryClip()) {
                return clipboardText;
            }

            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData == null) {
                return clipboardText;
            }

            // Only the first item of the clip is read; any further items are ignored.
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return clipboardText;
            }

            // getText returns null for a non-text item; the resulting exception is caught below
            // and the empty string is returned.
            clipboardText = item.getText().toString();
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }

        return clipboardText;
    }

    public static void setClipboardText(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    QRCodeAndBarcodeScannerApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is an empty string; only the text matters to readers of the
            // clipboard.
            ClipData clip = ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }
}
