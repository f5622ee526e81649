package contract;

import android.app.Activity;

/**
 * Scan page shown while the camera permission is missing.
 */
public interface ImagePickView {

    Activity getActivity();

    void applyStyle();
}
