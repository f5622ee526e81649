/*
 * Reports whether an active network exists and is available, returning false when the connectivity
 * service or the active network is missing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        Context context = QRCodeAndBarcodeScannerApplication.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isAvailable tells whether the network can be used, not whether it actually reaches the
        // internet.
        return activeNetwork != null && activeNetwork.isAvailable();
    }
}
