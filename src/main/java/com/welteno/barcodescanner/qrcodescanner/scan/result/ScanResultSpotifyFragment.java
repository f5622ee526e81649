/*
 * Shows one row that opens the scanned value in the app whose package comes from
 * R.string.package_spotify. onViewCreated calls setupViews, which finds the row, icon and label,
 * applies the theme-coloured icon background and the label text. It then keeps the raw value of
 * ScanResultActivity.currentCode and hides the row if that value is empty. A tap checks whether
 * the package is installed through the PackageManager. When it is missing, the store listing
 * opens; when it is present, a view intent with the stored value is sent only to that package.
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

public class ScanResultSpotifyFragment extends BaseFragment {

    private LinearLayout spotifyRow;
    private ImageView spotifyIcon;
    private TextView spotifyLabel;

    /**
     * Holds the scanned value unchanged for use as the URI; it is null if bindSpotifyId found no
     * current code.
     */
    private String spotifyId;

    private void setupViews() {
        findViews();
        bindSpotifyId();
    }

    private void bindSpotifyId() {
        if (ScanResultActivity.currentCode != null) {
            spotifyId = ScanResultActivity.currentCode.getRawValue();

            if (TextUtils.isEmpty(spotifyId)) {
                spotifyRow.setVisibility(View.GONE);
            } else {
                spotifyRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void findViews() {
        spotifyRow = requireView().findViewById(R.id.row_spotify);
        spotifyRow.setOnClickListener(spotifyClickListener);

        spotifyIcon = requireView().findViewById(R.id.icon_spotify);
        spotifyLabel = requireView().findViewById(R.id.text_spotify);

        applyIconBackground();

    }


    public ScanResultSpotifyFragment() {
    }


    public static ScanResultSpotifyFragment newInstance() {
        return new ScanResultSpotifyFragment();
    }


    private View.OnClickListener spotifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_spotify:
                    openSpotify();
                    break;
            }
        }
    };


    private void openSpotify() {
        String appPackage = getString(R.string.package_spotify);
        try
        {
            // Serves only as an install check: a missing package makes this throw
            // NameNotFoundException, and the returned info is discarded.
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
            // Uri.parse does not validate the value, so an unsuitable value shows up only as a
            // failed startActivity. That failure is logged, and nothing else happens for the user.
            Uri uri = Uri.parse(spotifyId);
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
        spotifyIcon.setBackground(bg);

        // Builds the label from the install_ format and the app name resource, and it is set once
        // whatever the install state.
        String installFormat = getString(R.string.install_);
        String appName = getString(R.string.app_name_spotify);
        spotifyLabel.setText(String.format(installFormat, appName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_spotify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }
}
