package web;

import app.util.CrashReporter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;

/**
 * Opens a web address in the browser. An address without a scheme, such as "example.com", gets
 * "http://" in front.
 */
public class UrlOpener {

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String address = url.trim();
        if (Uri.parse(address).getScheme() == null) {
            address = "http://" + address;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No browser on the device.
            CrashReporter.logException(e);
            Toast.makeText(context, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
