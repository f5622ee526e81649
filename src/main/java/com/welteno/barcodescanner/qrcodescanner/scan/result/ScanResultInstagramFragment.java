/*
 * Shows a scanned profile link as one row and opens it in the app named by
 * R.string.package_instagram, falling back to that app's store listing when it is missing.
 * onViewCreated first runs initViews, which binds the row, its click handler, the icon background
 * and the label. loadUrl then stores the code's raw value as profileUrl and hides the row if that
 * value is empty. Tapping the row calls openProfile, which depends on profileUrl having been
 * stored.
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
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultInstagramFragment extends BaseFragment {

    private LinearLayout linkRow;
    private ImageView iconView;
    private TextView labelText;
    private String profileUrl;

    public static ScanResultInstagramFragment newInstance() {
        return new ScanResultInstagramFragment();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.open_instagram) {
                // Handle open url
                openProfile();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_instagram, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        initViews();
        loadUrl();
    }

    private void loadUrl() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode == null) {
            return;
        }

        // The whole raw scan text is stored as the URL, with no conversion until Uri.parse runs on
        // tap.
        profileUrl = currentCode.getRawValue();

        if (TextUtils.isEmpty(profileUrl)) {
            linkRow.setVisibility(View.GONE);
        }
        else {
            linkRow.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {
        linkRow = requireView().findViewById(R.id.open_instagram);
        linkRow.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.instagram_image);
        labelText = requireView().findViewById(R.id.instagram_text);

        styleIcon();
    }

    private void openProfile() {
        String packageName = getString(R.string.package_instagram);

        try {
            // When the package is absent, getPackageInfo throws. The catch then opens the store
            // listing for that package and returns before any URL is opened.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);

        } catch (Exception e) {
            PlayStoreUtil.openStoreListing(getActivity(), packageName);
            return;
        }

        try {
            Uri uriUrl = Uri.parse(profileUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            // Pinning the intent to this package means only that app may handle the VIEW action
            // for the link.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // An error while parsing or starting the intent is logged only, and no toast is shown.
            CrashReporter.logException(e);
        }
    }

    private void styleIcon() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(bg);
        // The label combines the label_open_url format with label_instagram and does not depend on
        // the scanned URL.
        labelText.setText(String.format(getString(R.string.label_open_url), getString(R.string.label_instagram)));
    }
}
