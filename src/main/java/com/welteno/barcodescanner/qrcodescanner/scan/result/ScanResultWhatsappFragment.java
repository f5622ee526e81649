/*
 * Shows one action row that opens the scanned code's raw text in the external app named by
 * R.string.pkg_wa, or that app's store listing when it is absent. onViewCreated calls bindViews,
 * which finds the views, attaches the click listener and applies the accent icon background and
 * label. It then calls showContent, which reads the static ScanResultActivity.currentCode and
 * hides the row when the raw value is empty. openApp separates the installation check from the
 * launch, so the two failures lead to different outcomes.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;
import app.util.PlayStoreUtil;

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
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultWhatsappFragment extends BaseFragment {
    /**
     * Dispatches on view id; the action row is the only view given this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.open_whatsapp:
                    openApp();
                    break;
                default:
                    break;
            }
        }
    };
    private LinearLayout actionLayout;
    private TextView labelView;
    private ImageView iconView;
    /**
     * Set by showContent from the current code's raw value; openApp parses it into the intent URI.
     */
    private String content;

    public ScanResultWhatsappFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        bindViews();
        showContent();
    }

    /**
     * A null currentCode leaves content null and the row in its layout visibility; an empty raw
     * value hides the row.
     */
    private void showContent() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            content = currentCode.getRawValue();
            if (TextUtils.isEmpty(content)) {
                actionLayout.setVisibility(View.GONE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    private void bindViews() {
        // requireView works here because bindViews runs only from onViewCreated.
        actionLayout = requireView().findViewById(R.id.open_whatsapp);
        actionLayout.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.whatsapp_icon);
        labelView = requireView().findViewById(R.id.whatsapp_cd);
        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_whatsapp, container, false);
    }

    public static ScanResultWhatsappFragment newInstance() {
        return new ScanResultWhatsappFragment();
    }

    private void openApp() {
        String app =  getString(R.string.pkg_wa);
        try {
            PackageManager pm = getActivity().getPackageManager();
            // The result is ignored; the call only tests installation, throwing
            // NameNotFoundException for a missing package.
            pm.getPackageInfo(app, 0);
        } catch (Exception e) {
            // App not installed: open its store listing instead
            PlayStoreUtil.openStoreListing(getActivity(), app);
            // Returning here prevents the launch block from running when the app is not installed.
            return;
        }

        // Reached only for an installed package. A failed launch, for example when no activity in
        // that package accepts the URI, is logged without telling the user.
        try {
            Uri uri = Uri.parse(content);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With the package set, the intent cannot resolve to a browser or a chooser.
            intent.setPackage(app);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

    }

    private void applyStyle() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(shape);
        // open_application is formatted with the action label as its only argument, so it must
        // contain exactly one string placeholder.
        labelView.setText(String.format(getString(R.string.open_application), getString(R.string.action_whatsapp)));
    }

}
