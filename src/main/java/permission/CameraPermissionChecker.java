package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppPreferences;

import com.welteno.barcodescanner.qrcodescanner.permission.view.CameraPermissionDialog;

/**
 * Checks and asks for the camera permission. Once the system no longer asks (the user chose
 * "don't ask again"), a request opens the dialog that leads to the app's settings page instead.
 */
public class CameraPermissionChecker {

    public static final int REQUEST_CODE = 10001;

    public static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity) {
        if (AppPreferences.getInstance().isDoNotAskCameraPermissionAgain()) {
            new CameraPermissionDialog(activity).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        }
    }
}
