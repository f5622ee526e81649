/*
 * Shows a scanned profile link as one row and opens it in the app named by
 * R.string.package_facebook, or in that app's store listing when it is not installed. initViews
 * finds the row, wires the click and sets the icon and label. loadUrl then takes the code's raw
 * value as the URL and hides the row when that value is empty. openProfile runs on tap and uses
 * the URL that loadUrl stored.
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

public class ScanResultFacebookFragment extends BaseFragment {

    private LinearLayout linkRow;
    private ImageView iconView;
    private TextView labelText;
    private String profileUrl;

    public static ScanResultFacebookFragment newInstance() {
        return new ScanResultFacebookFragment();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.open_facebook) {
                // Handle open url
                openProfile();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_facebook, container, false);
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

        // The full raw scanned value is kept as the profile URL; it is only turned into a Uri when
        // the row is tapped.
        profileUrl = currentCode.getRawValue();

        if (TextUtils.isEmpty(profileUrl)) {
            linkRow.setVisibility(View.GONE);
        }
        else {
            linkRow.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {
        linkRow = requireView().findViewById(R.id.open_facebook);
        linkRow.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.facebook_image);
        labelText = requireView().findViewById(R.id.facebook_text);

        styleIcon();
    }

    private void openProfile() {
        String packageName = getString(R.string.package_facebook);

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. That
            // failure sends the user to the store listing, and the method returns without opening
            // the URL.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);

        } catch (Exception e) {
            PlayStoreUtil.openStoreListing(getActivity(), packageName);
            return;
        }

        try {
            Uri uriUrl = Uri.parse(profileUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            // setPackage limits the VIEW intent to that one app, so the link is not offered to a
            // browser or any other handler.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Unlike the other result screens, a failure here is only logged and the user sees no
            // message.
            CrashReporter.logException(e);
        }
    }

    private void styleIcon() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(bg);
        // The label is label_open_url filled with label_facebook and is set once, with the icon,
        // rather than from the scanned value.
        labelText.setText(String.format(getString(R.string.label_open_url), getString(R.string.label_facebook)));
    }
}
