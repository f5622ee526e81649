/*
 * Chooses which scan fragment the view shows, based on whether camera permission is granted at
 * that moment. On creation it first asks for the permission, but only on the app's first open as
 * counted by AppPreferences, then shows the matching fragment. onResume repeats just the fragment
 * choice, so the screen follows later permission changes.
 */
package app.scan.control;

import app.util.AppPreferences;

import com.welteno.barcodescanner.qrcodescanner.scan.ScanHasCameraPermissionFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.ScanNoCameraPermissionFragment;

import permission.CameraPermissionChecker;
import contract.PermissionView;

public class PermissionFragmentPresenter {

    private PermissionView view;

    public PermissionFragmentPresenter(PermissionView view) {
        this.view = view;

    }

    private void requestCameraIfNeeded() {
        int appOpenCount = AppPreferences.getInstance().getAppOpenCount();
        // A count of exactly 1 limits the automatic prompt to that first open; later opens never
        // prompt from here.
        if (appOpenCount == 1) {
            if (!CameraPermissionChecker.hasPermission(this.view.getActivity())) {
                CameraPermissionChecker.requestPermission(this.view.getActivity());
            }
        }
    }

    private void showPermissionFragment() {
        boolean hasPermission = CameraPermissionChecker.hasPermission(this.view.getActivity());
        if (hasPermission) {
            this.view.showFragment(ScanHasCameraPermissionFragment.newInstance());
        } else {
            this.view.showFragment(ScanNoCameraPermissionFragment.newInstance());
        }
    }

    public void onCreate() {
        // The fragment is picked right after the request, using whatever permission state holds at
        // that moment; onResume picks again.
        requestCameraIfNeeded();
        showPermissionFragment();
    }

    public void onResume() {
        showPermissionFragment();
    }
}
