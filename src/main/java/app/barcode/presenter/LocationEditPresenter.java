package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Location;

import app.editor.view.PermissionScreen;

/**
 * Location screen: latitude and longitude, encoded as geo:lat,lng; both are needed to create.
 * PermissionScreen's names map onto the form: onOpenSettings sets icon and cursors,
 * onRetryPermission / onDismiss enable / disable submit, onAllow / hideRationale show / hide the
 * latitude clear button, showRationale / showPermissionDialog the longitude one, onDeny / onGrant
 * clear latitude / longitude, and getPermissionText / getDeniedText read them.
 */
public class LocationEditPresenter {

    private PermissionScreen view;

    public LocationEditPresenter(PermissionScreen view) {
        this.view = view;
    }

    public void onBackPressed() {
        view.onOpenSettings();
        view.onDismiss();
        view.hideRationale();
        view.showPermissionDialog();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btn_back) {
            view.finish();
        } else if (id == R.id.btn_action) {
            String content = Location.Companion.createGeoUri(view.getPermissionText(), view.getDeniedText());
            QrCodeLauncher.open(view.getActivity(), 10, content);
        } else if (id == R.id.btn_clear_lat) {
            view.onDeny();
        } else if (id == R.id.btn_clear_lon) {
            view.onGrant();
        }
    }

    public void onLatitudeChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onAllow();
        } else {
            view.hideRationale();
        }
        updateSubmit();
    }

    public void onLongitudeChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showRationale();
        } else {
            view.showPermissionDialog();
        }
        updateSubmit();
    }

    private void updateSubmit() {
        if (view.getPermissionText().length() > 0 && view.getDeniedText().length() > 0) {
            view.onRetryPermission();
        } else {
            view.onDismiss();
        }
    }
}
