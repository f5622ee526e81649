/*
 * Shows the scanned location as a tappable row and hands its raw text to whatever app handles it
 * as a URI. When the view is created, setUp wires the row and styles the icon, then copies the raw
 * value of ScanResultActivity.currentCode into location, which a later tap reads. If launching
 * fails, the exception is logged, and the store listing for the maps package is opened only when
 * that package is absent.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultLocationFragment extends BaseFragment {

    /**
     * Raw scanned text, set in loadLocation; stays null if currentCode was null when the view was
     * created.
     */
    private String location;
    private ImageView iconView;

    /**
     * Routes taps by view id; only the location row is handled, and other ids are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutLocation:
                    openLocation();
                    break;
            }
        }
    };

    /**
     * Views are bound before data is loaded so the row listener exists first; both use
     * requireView, so this can only run after onCreateView has returned a view.
     */
    private void setUp() {
        bindViews();
        loadLocation();
    }

    private void loadLocation() {
        Code code = ScanResultActivity.currentCode;
        if (code != null) {
            location = code.getRawValue();
        }
    }

    private void bindViews() {
        requireView().findViewById(R.id.layoutLocation).setOnClickListener(clickListener);

        iconView = requireView().findViewById(R.id.ic_location);
        styleIcon();
    }

    public static ScanResultLocationFragment newInstance() {
        return new ScanResultLocationFragment();
    }

    private void openLocation() {
        try {
            // Only the scheme is lower-cased, since intent filters match schemes case-sensitively;
            // the rest of the value is kept exactly as scanned.
            Uri gmmIntentUri = Uri.parse(location).normalizeScheme();
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // NEW_TASK starts the target activity in a new task.
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(mapIntent);
        } catch (Exception e) {
            CrashReporter.logException(e);

            // No app handled the location: offer the maps app in the store if it is not installed
            String uri = getString(R.string.PACKAGE_MAPS);
            try {
                // getPackageInfo throws when the package is not installed, and that is the only
                // path to the store listing.
                getActivity().getPackageManager().getPackageInfo(uri, 0);
            } catch (Exception err) {
                PlayStoreUtil.openStoreListing(getActivity(), uri);
            }
        }
    }

    private void styleIcon() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getPrimaryColor());
        // Rounded background in the theme's primary color, with the radius converted from 14 dp to
        // pixels.
        gd.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(gd);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_location, container, false);
    }
}
