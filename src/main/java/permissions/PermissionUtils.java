package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppPreferences;

import event.CameraPermissionEvent;
import permission.CameraPermissionChecker;

/**
 * Storage permission checks, and the answers to the camera and storage permission requests.
 */
public class PermissionUtils {

    public static final int STORAGE_REQUEST_CODE = 10002;

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Context context) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * A granted camera lets the scan tab switch to the live scan. A refusal that the system will
     * not ask again is remembered, so that later requests lead to the settings page.
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == CameraPermissionChecker.REQUEST_CODE) {
            if (granted) {
                new CameraPermissionEvent().post();
            } else if (grantResults.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                AppPreferences.getInstance().setDoNotAskCameraPermissionAgain(true);
            }
        } else if (requestCode == STORAGE_REQUEST_CODE && !granted && grantResults.length > 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppPreferences.getInstance().setDoNotAskStoragePermissionAgain(true);
        }
    }
}
