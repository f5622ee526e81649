/*
 * Lets the screen's logic toggle the create and clear buttons, pick the security type, show or
 * hide the password, and read SSID and password.
 */
package contract;

import android.app.Activity;

/**
 * Wi-Fi create screen: network name, security choice and password.
 */
public interface WifiView {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableCreateButton();

    void disableCreateButton();

    void showClearButton();

    void hideClearButton();

    void clearSsid();

    void selectWpa();

    void selectWep();

    void selectNoPassword();

    void showPassword();

    void hidePassword();

    String getSsid();

    String getPassword();
}
