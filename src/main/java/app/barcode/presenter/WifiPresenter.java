/*
 * Collects a network name, a security mode and a password, builds the Wi-Fi content with
 * WiFi.Companion.createWifiUri and opens it through QrCodeLauncher with type 9. The mode and
 * password visibility live in fields that onOptionSelected updates alongside the matching view
 * calls. onResume resets the view to WPA with a hidden password.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.WiFi;

import contract.WifiView;

/**
 * Wi-Fi screen: the network name, WPA, WEP or no password, and the password, encoded as
 * WIFI:S:..;T:..;P:..;;. WPA is chosen first and the password starts hidden.
 */
public class WifiPresenter {

    private WifiView view;
    /**
     * Passed to createWifiUri as one of WPA, WEP or nopass.
     */
    private String securityMode = "WPA";
    private boolean passwordShown;

    public WifiPresenter(WifiView view) {
        this.view = view;
    }

    public void onResume() {
        view.applyTheme();
        view.selectWpa();
        view.hidePassword();
        view.disableCreateButton();
        view.hideClearButton();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.ib_back) {
            view.finish();
        } else if (id == R.id.tv_create) {
            // The password is passed even in nopass mode; what happens to it then is up to
            // createWifiUri.
            String content = WiFi.Companion.createWifiUri(view.getSsid(), securityMode, view.getPassword());
            QrCodeLauncher.open(view.getActivity(), 9, content);
        } else if (id == R.id.ib_clear) {
            view.clearSsid();
        } else if (id == R.id.tv_wpa) {
            securityMode = "WPA";
            view.selectWpa();
        } else if (id == R.id.tv_wep) {
            securityMode = "WEP";
            view.selectWep();
        } else if (id == R.id.tv_no_password) {
            securityMode = "nopass";
            view.selectNoPassword();
        } else if (id == R.id.ib_password_toggle) {
            // Each tap flips the flag, and the view is then made to match it.
            passwordShown = !passwordShown;
            if (passwordShown) {
                view.showPassword();
            } else {
                view.hidePassword();
            }
        }
    }

    public void onTextChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showClearButton();
        } else {
            view.hideClearButton();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.enableCreateButton();
        } else {
            view.disableCreateButton();
        }
    }
}
