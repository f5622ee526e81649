/*
 * Shows an "open in" row for a scanned messenger link and opens the raw value in the app named by
 * R.string.PACKAGE_MESSENGER. On view creation the row, icon and label are bound and styled. Then
 * the raw value of ScanResultActivity.currentCode is stored in url, and the row is hidden when
 * that value is empty. A tap first checks that the package is installed and sends the user to its
 * store listing if it is not; otherwise it launches a VIEW intent pinned to that package, and
 * launch errors are only logged.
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

public class ScanResultMessengerFragment extends BaseFragment {
    /**
     * Raw scanned value; null until loadLink runs with a non-null currentCode.
     */
    private String url;

    private LinearLayout container;
    private ImageView iconView;
    private TextView labelView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutMessenger:
                    openMessenger();
                    break;
            }
        }
    };

    /**
     * Order matters: loadLink toggles container visibility, so bindViews must assign container
     * first.
     */
    private void setUp() {
        bindViews();
        loadLink();
    }

    private void loadLink() {
        Code code = ScanResultActivity.currentCode;
        // With no current code, the row keeps the visibility from the layout and url stays null.
        if (code != null) {
            url = code.getRawValue();
            if (TextUtils.isEmpty(url)) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViews() {
        container = requireView().findViewById(R.id.layoutMessenger);
        container.setOnClickListener(clickListener);

        iconView = requireView().findViewById(R.id.ic_messenger);
        labelView = requireView().findViewById(R.id.tvMessengerLabel);

        styleIcon();
    }

    public static ScanResultMessengerFragment newInstance() {
        return new ScanResultMessengerFragment();
    }

    private void openMessenger() {
        String packageName = getString(R.string.PACKAGE_MESSENGER);

        // Not installed: open its store listing instead
        try {
            // Throws when the package is missing; the return below then skips the launch entirely.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            PlayStoreUtil.openStoreListing(getActivity(), packageName);
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits resolution to the messenger app, so no chooser or other app
            // receives the link.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Failures are logged but not shown to the user.
            CrashReporter.logException(e);
        }
    }

    private void styleIcon() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getPrimaryColor());
        gd.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(gd);

        // The label is the open_in_app template with the messenger app name substituted.
        labelView.setText(String.format(getString(R.string.open_in_app), getString(R.string.app_messenger)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_messenger, container, false);
    }
}
