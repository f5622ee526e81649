/*
 * Shows a scanned profile link as one row and opens it in the app named by
 * R.string.package_linked_in, or in its store listing if that app is not installed. initViews must
 * run first because loadUrl changes the visibility of the row it finds. loadUrl copies the code's
 * raw value into profileUrl and hides the row when the value is empty. When tapped, openProfile
 * checks the package and then views profileUrl inside that app.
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

public class ScanResultLinkedInFragment extends BaseFragment {

    private LinearLayout linkRow;
    private ImageView iconView;
    private TextView labelText;
    private String profileUrl;

    public static ScanResultLinkedInFragment newInstance() {
        return new ScanResultLinkedInFragment();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.open_linked_in) {
                // Handle open url
                openProfile();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_linked_in, container, false);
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

        // The raw scanned value is used unchanged as the profile URL and is parsed only in
        // openProfile.
        profileUrl = currentCode.getRawValue();

        if (TextUtils.isEmpty(profileUrl)) {
            linkRow.setVisibility(View.GONE);
        }
        else {
            linkRow.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {
        linkRow = requireView().findViewById(R.id.open_linked_in);
        linkRow.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.linked_in_image);
        labelText = requireView().findViewById(R.id.linked_in_text);

        styleIcon();
    }

    private void openProfile() {
        String packageName = getString(R.string.package_linked_in);

        try {
            // A NameNotFoundException from getPackageInfo means the app is not installed. In that
            // case the user is sent to its store listing and the method returns without opening
            // the URL.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);

        } catch (Exception e) {
            PlayStoreUtil.openStoreListing(getActivity(), packageName);
            return;
        }

        try {
            Uri uriUrl = Uri.parse(profileUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
            // setPackage restricts the VIEW intent to that package, so no browser or other app is
            // offered the link.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Parse or launch failures are logged without any message to the user.
            CrashReporter.logException(e);
        }
    }

    private void styleIcon() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ThemeColors.getThemeColor());
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(bg);
        // The label is label_open_url formatted with label_linked_in and is fixed text,
        // independent of the scanned URL.
        labelText.setText(String.format(getString(R.string.label_open_url), getString(R.string.label_linked_in)));
    }
}
