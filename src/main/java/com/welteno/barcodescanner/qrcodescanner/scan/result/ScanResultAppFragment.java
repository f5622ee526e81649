/*
 * Shows the actions for a scanned code that describes an app: launching it if it is installed, and
 * opening its download link. After the view is created, the buttons are bound and styled, then the
 * raw value of ScanResultActivity.currentCode is decoded into an App. The result sets packageName
 * and downloadUrl and decides which buttons are visible. A click on either button starts an
 * activity from the host, and any failure is logged and reported with a "not supported" toast.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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
import com.welteno.barcodescanner.qrcodescanner.bean.App;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultAppFragment extends BaseFragment {

    /**
     * Maps each button id to its action; clicks from other views fall through the switch and do
     * nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.scan_result_app_primary_layout:
                    launchApp();
                    break;
                case R.id.scan_result_app_open_layout:
                    openLink();
                    break;
            }
        }
    };

    private String downloadUrl;
    private String packageName;
    private LinearLayout primaryLayout;
    private LinearLayout openLayout;
    private ImageView primaryIconView;
    private ImageView openIconView;

    private void setUpViews() {
        initViews();
        bindData();
    }

    /**
     * If there is no code, the raw value is empty or decoding gives null, neither field is set and
     * both buttons keep the visibility the layout gives them.
     */
    private void bindData() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            String content = currentCode.getRawValue();
            if (!TextUtils.isEmpty(content)) {
                App app = App.Companion.decode(content);
                if (app != null) {
                    packageName = app.getPackageName();
                    // The launch button is shown only when the package manager has a launch intent
                    // for the decoded package name, the same test launchApp relies on.
                    if (!isAppInstalled()) {
                        primaryLayout.setVisibility(View.GONE);
                    } else {
                        primaryLayout.setVisibility(View.VISIBLE);
                    }
                    downloadUrl = app.getDownloadUrl();
                    // The open button is shown only for a non-empty download URL.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        openLayout.setVisibility(View.GONE);
                    } else {
                        openLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void initViews() {
        primaryLayout = requireView().findViewById(R.id.scan_result_app_primary_layout);
        primaryLayout.setOnClickListener(clickListener);
        primaryIconView = requireView().findViewById(R.id.scan_result_app_primary_icon_view);
        openLayout = requireView().findViewById(R.id.scan_result_app_open_layout);
        openLayout.setOnClickListener(clickListener);
        openIconView = requireView().findViewById(R.id.scan_result_app_open_icon_view);
        applyStyle();
    }

    public static ScanResultAppFragment newInstance() {
        return new ScanResultAppFragment();
    }

    private boolean isAppInstalled() {
        // An empty or missing package name counts as not installed, without asking the package
        // manager.
        if (TextUtils.isEmpty(packageName)) return false;
        PackageManager pm = getHostActivity().getPackageManager();
        // Being installed here means having a launcher entry: an installed package with no launch
        // intent is treated as not installed.
        if (pm != null && pm.getLaunchIntentForPackage(packageName) != null) {
            return true;
        }
        return false;
    }

    private void launchApp() {
        try {
            PackageManager pm = getHostActivity().getPackageManager();
            if (pm != null) {
                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    // setFlags replaces any flags on the launch intent, leaving only
                    // FLAG_ACTIVITY_NEW_TASK.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getHostActivity().startActivity(launchIntent);
                } else {
                    // The package may have been removed since bindData checked it, so a missing
                    // launch intent is reported instead of started.
                    showError();
                }
            } else {
                showError();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
            showError();
        }
    }

    private void applyStyle() {
        // One drawable with a 14dp corner radius serves as the background of both icon views.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getPrimaryColor());
        drawable.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        primaryIconView.setBackground(drawable);
        openIconView.setBackground(drawable);
    }

    private void openLink() {
        try {
            // The download URL is opened with ACTION_VIEW, so whatever app handles the URI scheme
            // receives it. Any exception from parsing or starting the activity is logged and a
            // toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getHostActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            showError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_app, container, false);
    }

    /**
     * Used for every failure path in this fragment, including a failed link opening, even though
     * the message speaks of an unsupported feature.
     */
    public void showError() {
        Toast.makeText(getHostActivity(), R.string.feature_not_supported, Toast.LENGTH_SHORT)
                .show();
    }
}
