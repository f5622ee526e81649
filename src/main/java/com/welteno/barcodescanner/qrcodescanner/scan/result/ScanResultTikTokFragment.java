/*
 * Shows one action row for a scanned code and, when it is tapped, passes the code's raw text as a
 * view intent to an external app named by a package string resource. onCreateView inflates the
 * layout. onViewCreated then runs bindViews, which finds the views, attaches the listener and
 * styles the icon and label, before showContent. showContent reads the static
 * ScanResultActivity.currentCode shared with the hosting activity and hides the row when the raw
 * value is empty. openApp tries the package in R.string.pkg_tiktok, then the one in
 * R.string.pkg_tiktok_lite, and finally opens the store listing of the first package.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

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

public class ScanResultTikTokFragment extends BaseFragment {
    /**
     * In bindViews this listener is attached only to the action row; any other id falls through to
     * the empty default branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.open_tiktok:
                    openApp();
                    break;
                default:
                    break;
            }
        }
    };
    private ImageView iconView;
    private TextView labelView;
    private LinearLayout actionLayout;
    /**
     * Raw text of the scanned code, set by showContent; openApp may rewrite it in place with an
     * https prefix, and the rewritten value is what later taps see.
     */
    private String content;

    public ScanResultTikTokFragment() {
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
        // requireView works here because bindViews runs only from onViewCreated, after
        // onCreateView has returned the inflated layout.
        actionLayout = requireView().findViewById(R.id.open_tiktok);
        actionLayout.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.tiktok_icon);
        labelView = requireView().findViewById(R.id.tiktok_cd);
        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_tiktok, container, false);
    }

    public static ScanResultTikTokFragment newInstance() {
        return new ScanResultTikTokFragment();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which sends control to
     * the outer catch. Any other failure in the first try, such as startActivity finding no
     * matching activity, also lands there, so an installed main app that cannot open the link
     * still leads to the lite attempt.
     */
    private void openApp() {
        String app = getString(R.string.pkg_tiktok);
        try {
            PackageManager pm = getActivity().getPackageManager();
            pm.getPackageInfo(app, 0);

            Uri uri;
            if (content.startsWith("tiktok.com/")) {
                content = "https://vm." + content;
            }
            uri = Uri.parse(content);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits resolution to that one package, so no chooser or browser can take
            // the intent.
            intent.setPackage(app);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // Fall back to the lite app, then to the store listing of the main app
            String appLite = getString(R.string.pkg_tiktok_lite);
            try {
                PackageManager pm = getActivity().getPackageManager();
                pm.getPackageInfo(appLite, 0);

                Uri uri;
                // The check is repeated because the first attempt may have failed at
                // getPackageInfo, before its rewrite ran; if the rewrite already ran, the prefixed
                // value no longer matches and is left as is.
                if (content.startsWith("tiktok.com/")) {
                    content = "https://vm." + content;
                }
                uri = Uri.parse(content);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(appLite);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } catch (Exception l) {
                // The store listing opened is the main package's, even though the lite package was
                // the last one tried.
                PlayStoreUtil.openStoreListing(getActivity(), app);
            }

        }
    }

    private void applyStyle() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(shape);
        // open_application is used as a format pattern with the action label as its only argument,
        // so it needs exactly one string placeholder.
        labelView.setText(String.format(getString(R.string.open_application), getString(R.string.action_tiktok)));
    }
}
