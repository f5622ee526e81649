/*
 * Shows one row that opens the scanned value in the app whose package name is
 * R.string.package_skype. onViewCreated triggers setupViews, which finds the row, icon and label,
 * styles the icon and sets the label. It then stores the raw value of
 * ScanResultActivity.currentCode and hides the row when that value is empty. On a click, the code
 * asks the PackageManager whether the package is installed. If it is missing, the store listing
 * opens; otherwise the stored value opens as a URI limited to that package.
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

public class ScanResultSkypeFragment extends BaseFragment {

    private LinearLayout skypeRow;
    private ImageView skypeIcon;
    private TextView skypeLabel;

    /**
     * This is the raw scanned value, which is used unchanged as the URI to open; it stays null if
     * there is no current code.
     */
    private String skypeId;

    private void setupViews() {
        findViews();
        bindSkypeId();
    }

    private void bindSkypeId() {
        if (ScanResultActivity.currentCode != null) {
            skypeId = ScanResultActivity.currentCode.getRawValue();

            if (TextUtils.isEmpty(skypeId)) {
                skypeRow.setVisibility(View.GONE);
            } else {
                skypeRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void findViews() {
        skypeRow = requireView().findViewById(R.id.row_skype);
        skypeRow.setOnClickListener(skypeClickListener);

        skypeIcon = requireView().findViewById(R.id.icon_skype);
        skypeLabel = requireView().findViewById(R.id.text_skype);

        applyIconBackground();

    }


    public ScanResultSkypeFragment() {
    }


    public static ScanResultSkypeFragment newInstance() {
        return new ScanResultSkypeFragment();
    }


    private View.OnClickListener skypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_skype:
                    openSkype();
                    break;
            }
        }
    };


    private void openSkype() {
        String appPackage = getString(R.string.package_skype);
        try {
            // Installation is detected only by whether this call throws, which it does with
            // NameNotFoundException for an absent package; the returned info is not used.
            getActivity().getPackageManager().getPackageInfo(appPackage, 0);
        } catch (java.lang.Exception ex) {
            // App not installed: open its store listing instead
            PlayStoreUtil.openStoreListing(getActivity(), appPackage);
            return;
        }

        try {
            // setPackage makes only the target app eligible to handle the view intent. A failure
            // here, such as no matching activity, is only logged, so the tap then does nothing
            // visible.
            Uri uri = Uri.parse(skypeId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(appPackage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void applyIconBackground() {
        GradientDrawable bg = new GradientDrawable();
        int color = ThemeColors.getThemeColor();

        bg.setColor(color);
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        skypeIcon.setBackground(bg);

        // The label is filled once from the install_ format and the app name resource, whether or
        // not the app is installed.
        String installFormat = getString(R.string.install_);
        String appName = getString(R.string.app_name_skype);
        skypeLabel.setText(String.format(installFormat, appName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_skype, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }
}
