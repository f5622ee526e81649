/*
 * Shows a single row that hands the scanned value to the app named by R.string.package_snapchat.
 * After inflation, onViewCreated runs setupViews. setupViews looks up the row, icon and label,
 * gives the icon its rounded theme background and sets the label. It then copies the raw value of
 * ScanResultActivity.currentCode into a field and hides the row when that value is empty. Tapping
 * the row first checks whether the package is installed. A missing package leads to its store
 * listing, and an installed one receives the value as a view URI.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;
import app.util.PlayStoreUtil;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

public class ScanResultSnapchatFragment extends BaseFragment {

    private LinearLayout snapchatRow;
    private ImageView snapchatIcon;
    private TextView snapchatLabel;

    /**
     * This holds the raw value exactly as scanned and is parsed as a URI on click; it remains null
     * when no current code existed at bind time.
     */
    private String snapchatId;

    private void setupViews() {
        findViews();
        bindSnapchatId();
    }

    private void bindSnapchatId() {
        if (ScanResultActivity.currentCode != null) {
            snapchatId = ScanResultActivity.currentCode.getRawValue();

            if (TextUtils.isEmpty(snapchatId)) {
                snapchatRow.setVisibility(View.GONE);
            } else {
                snapchatRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void findViews() {
        snapchatRow = requireView().findViewById(R.id.row_snapchat);
        snapchatRow.setOnClickListener(snapchatClickListener);

        snapchatIcon = requireView().findViewById(R.id.icon_snapchat);
        snapchatLabel = requireView().findViewById(R.id.text_snapchat);

        applyIconBackground();

    }


    public ScanResultSnapchatFragment() {
    }


    public static ScanResultSnapchatFragment newInstance() {
        return new ScanResultSnapchatFragment();
    }


    private View.OnClickListener snapchatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_snapchat:
                    openSnapchat();
                    break;
            }
        }
    };


    private void openSnapchat() {
        String appPackage = getString(R.string.package_snapchat);
        try 
        {
            // The PackageManager throws NameNotFoundException for a package that is not installed,
            // and that exception alone drives the branch; the returned info is ignored.
            getActivity().getPackageManager().getPackageInfo(appPackage, 0);
        } 
        catch (java.lang.Exception ex) 
        {
            // App not installed: open its store listing instead
            PlayStoreUtil.openStoreListing(getActivity(), appPackage);
            return;
        }

        try 
        {
            // The intent is limited to the target package, so no other app can take it. Any
            // exception, such as a missing matching activity, is logged and the click ends there.
            Uri uri = Uri.parse(snapchatId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(appPackage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } 
        catch (Exception e) 
        {
            CrashReporter.logException(e);
        }
    }

    private void applyIconBackground() {
        GradientDrawable bg = new GradientDrawable();
        int color = ThemeColors.getThemeColor();

        bg.setColor(color);
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        snapchatIcon.setBackground(bg);

        // The label text is the install_ format filled with the app name, and it is set once
        // regardless of whether the app is present.
        String installFormat = getString(R.string.install_);
        String appName = getString(R.string.app_name_snapchat);
        snapchatLabel.setText(String.format(installFormat, appName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_snapchat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }
}
