/*
 * Shows a scanned Wi-Fi code's network name and password as tappable rows that copy each value to
 * the clipboard, plus a row that opens the system Wi-Fi settings. onViewCreated runs bindViews
 * first, which finds the views, attaches one shared listener to all three rows and paints the
 * three icon backgrounds. It then runs showWifiInfo, which reads the Wi-Fi part of the static
 * ScanResultActivity.currentCode into the ssid and password fields and hides each row whose value
 * is empty. The copy methods use those cached fields rather than reading the code again, so they
 * depend on showWifiInfo having run.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import app.util.ClipboardUtil;
import app.util.CrashReporter;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultWiFiFragment extends BaseFragment {
    /**
     * One listener serves all three rows and dispatches on view id; with no default branch, an
     * unknown id does nothing.
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.copy_ssid:
                    copySsid();
                    break;
                case R.id.copy_password:
                    copyPassword();
                    break;
                case R.id.open_wifi_settings:
                    openWifiSettings();
                    break;
            }
        }
    };
    /**
     * Filled by showWifiInfo; it stays null when the code or its Wi-Fi part is null, and the rows
     * then keep the visibility set in the layout.
     */
    private String ssid;
    private LinearLayout ssidRow;
    private ImageView ssidIcon;
    private String password;
    private LinearLayout passwordRow;
    private ImageView passwordIcon;
    private ImageView shareIcon;

    public ScanResultWiFiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        bindViews();
        showWifiInfo();
    }

    private void showWifiInfo() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            Code.WiFi wifi = currentCode.getWifi();
            if (wifi != null) {
                ssid = wifi.getSsid();
                password = wifi.getPassword();
                // Each row is hidden independently. For an open network with an empty password,
                // the SSID row shows and the password row is gone.
                if (TextUtils.isEmpty(ssid)) {
                    ssidRow.setVisibility(View.GONE);
                } else {
                    ssidRow.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(password)) {
                    passwordRow.setVisibility(View.GONE);
                } else {
                    passwordRow.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private void bindViews() {
        // The settings row needs no field because only its listener is attached.
        requireView().findViewById(R.id.open_wifi_settings).setOnClickListener(rowClickListener);
        ssidIcon = requireView().findViewById(R.id.wifi_ssid_icon);
        ssidRow = requireView().findViewById(R.id.copy_ssid);
        ssidRow.setOnClickListener(rowClickListener);
        passwordIcon = requireView().findViewById(R.id.wifi_password_icon);
        passwordRow = requireView().findViewById(R.id.copy_password);
        passwordRow.setOnClickListener(rowClickListener);
        shareIcon = requireView().findViewById(R.id.wifi_share_icon);
        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_wifi, container, false);
    }

    public static ScanResultWiFiFragment newInstance() {
        return new ScanResultWiFiFragment();
    }

    /**
     * The currentCode check only decides whether to copy; the value copied is the ssid cached by
     * showWifiInfo, not one re-read from the code.
     */
    private void copySsid() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            ClipboardUtil.setClipboardText(ssid);
            // Android 13 and later show their own copy confirmation
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void applyStyle() {
        // A single drawable instance is set on all three icons, so changing its color or radius
        // later changes all three at once.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        ssidIcon.setBackground(shape);
        passwordIcon.setBackground(shape);
        shareIcon.setBackground(shape);
    }

    private void copyPassword() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            // Copies the password cached by showWifiInfo; its row is hidden when that value is
            // empty.
            ClipboardUtil.setClipboardText(password);
            // Android 13 and later show their own copy confirmation
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openWifiSettings() {
        try {
            // The action string equals Settings.ACTION_WIFI_SETTINGS, and no data or package is
            // set, so any activity handling that action can open.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the action, the error is logged and a toast tells the user to
            // open the Wi-Fi settings themselves.
            CrashReporter.logException(e);
            Toast.makeText(getActivity(), R.string.open_wifi_manually, Toast.LENGTH_SHORT).show();

        }
    }

}
