/*
 * Shows an "open in" row for a scanned Pinterest link and opens the raw value in the app whose
 * package is R.string.PACKAGE_PINTEREST. When the view is created, bindViews wires the row and
 * styles the icon and label. Then loadLink stores the raw value of ScanResultActivity.currentCode
 * in url and hides the row when that value is empty. A tap checks that the package is installed;
 * if not, it opens the store listing and stops. Otherwise it launches a VIEW intent limited to
 * that package and logs any failure without telling the user.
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

public class ScanResultPinterestFragment extends BaseFragment {

    /**
     * Filled by loadLink; null if there was no current code.
     */
    private String url;
    private LinearLayout pinterestRow;
    private ImageView pinterestIcon;
    private TextView pinterestText;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutPinterest:
                    openPinterest();
                    break;
            }
        }
    };

    /**
     * loadLink sets pinterestRow visibility, so the row must be bound first.
     */
    private void setUp() {
        bindViews();
        loadLink();
    }

    private void loadLink() {
        Code code = ScanResultActivity.currentCode;
        // With no current code, the row keeps its layout visibility.
        if (code != null) {
            url = code.getRawValue();
            if (TextUtils.isEmpty(url)) {
                pinterestRow.setVisibility(View.GONE);
            } else {
                pinterestRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViews() {
        pinterestRow = requireView().findViewById(R.id.layoutPinterest);
        pinterestRow.setOnClickListener(clickListener);

        pinterestIcon = requireView().findViewById(R.id.ic_pinterest);
        pinterestText = requireView().findViewById(R.id.tvPinterestLabel);

        styleIcon();
    }

    public static ScanResultPinterestFragment newInstance() {
        return new ScanResultPinterestFragment();
    }

    private void openPinterest() {
        String packageName = getString(R.string.PACKAGE_PINTEREST);

        // Not installed: open its store listing instead
        try {
            // getPackageInfo throws for a missing package, which is how "not installed" is
            // detected.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            PlayStoreUtil.openStoreListing(getActivity(), packageName);
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The intent is pinned to the Pinterest package, so no other app or chooser handles
            // the link.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // The failure is only logged, so the tap then has no visible effect.
            CrashReporter.logException(e);
        }
    }

    private void styleIcon() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getPrimaryColor());
        gd.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        pinterestIcon.setBackground(gd);

        // The label is the open_in_app template filled with the Pinterest app name.
        pinterestText.setText(String.format(getString(R.string.open_in_app), getString(R.string.app_pinterest)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_pinterest, container, false);
    }
}
