package contract;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/**
 * Scan tab host: shows the fragment that fits the camera permission.
 */
public interface PermissionView {

    Activity getActivity();

    void showFragment(BaseFragment fragment);
}
