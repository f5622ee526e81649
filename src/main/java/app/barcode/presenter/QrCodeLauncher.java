package app.barcode.presenter;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;

/**
 * Steps shared by the QR create presenters: the interstitial when a screen opens, and the hand-off
 * of the built content to the editor as a QR code (format 256).
 */
final class QrCodeLauncher {

    private QrCodeLauncher() {
    }

    static void showAd(Activity activity) {
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(activity);
        }
    }

    static void open(Activity activity, int valueType, String rawValue) {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(valueType);
        code.setRawValue(rawValue);
        code.setFormat(256);
        code.setTime(System.currentTimeMillis());
        EditActivity.start(activity, code);
    }

    /**
     * True when the text has a non-blank character, the rule every screen uses to enable submit.
     */
    static boolean hasText(CharSequence s) {
        return s.toString().trim().length() > 0;
    }
}
