/*
 * Runs the location create screen. start disables submit and hides both clear buttons. The two
 * change handlers toggle their clear button and then recheck submit. The action id builds a geo
 * URI from latitude and longitude and opens it as value type 10.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Location;

import app.editor.view.PermissionScreen;

/**
 * Location screen: latitude and longitude, encoded as geo:lat,lng; both are needed to create.
 */
public class LocationEditPresenter {

    private PermissionScreen view;

    public LocationEditPresenter(PermissionScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.disableSubmit();
        view.hideLatitudeClear();
        view.hideLongitudeClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.btn_back) {
            view.finish();
        } else if (id == R.id.btn_action) {
            String content = Location.Companion.createGeoUri(view.getLatitudeText(), view.getLongitudeText());
            QrCodeLauncher.open(view.getActivity(), 10, content);
        } else if (id == R.id.btn_clear_lat) {
            view.clearLatitudeInput();
        } else if (id == R.id.btn_clear_lon) {
            view.clearLongitudeInput();
        }
    }

    public void onLatitudeChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLatitudeClear();
        } else {
            view.hideLatitudeClear();
        }
        // updateSubmit reads both fields from the view, so an edit to either one rechecks the
        // pair.
        updateSubmit();
    }

    public void onLongitudeChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLongitudeClear();
        } else {
            view.hideLongitudeClear();
        }
        updateSubmit();
    }

    private void updateSubmit() {
        // Both fields must be non-empty. Length is not trimmed here, so a single space counts, and
        // no numeric range is checked. Example: latitude 48.85 with an empty longitude leaves
        // submit disabled.
        if (view.getLatitudeText().length() > 0 && view.getLongitudeText().length() > 0) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
