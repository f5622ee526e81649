/*
 * Shows one action row that passes the scanned code's raw text to UrlOpener.openUrl when tapped.
 * onCreateView inflates the layout, and onViewCreated binds the row, attaches the listener and
 * paints the icon background, in that order, before showContent. showContent reads the static
 * ScanResultActivity.currentCode and hides the row when the raw value is empty. Unlike the
 * app-launching result fragments, this one does no package check and sets no label text; how the
 * link is opened is left entirely to UrlOpener.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import web.UrlOpener;

public class ScanResultWebsiteFragment extends BaseFragment {
    /**
     * Only the action row is given this listener in bindViews, so the default branch is a no-op.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.open_website:
                    openWebsite();
                    break;
                default:
                    break;
            }
        }
    };
    private LinearLayout actionLayout;
    private ImageView iconView;
    /**
     * Holds the raw value exactly as stored by showContent; it is passed on without adding a
     * scheme or trimming.
     */
    private String content;

    public ScanResultWebsiteFragment() {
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
     * If currentCode is null, content stays null and the row keeps the visibility set in the
     * layout.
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
        // Runs from onViewCreated, so requireView already returns the inflated layout.
        actionLayout = requireView().findViewById(R.id.open_website);
        actionLayout.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.website_icon);
        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_website, container, false);
    }

    public static ScanResultWebsiteFragment newInstance() {
        return new ScanResultWebsiteFragment();
    }

    /**
     * getActivity supplies the context UrlOpener uses to open the link.
     */
    private void openWebsite() {
        UrlOpener.openUrl(getActivity(), content);
    }

    /**
     * Only the icon is styled here: an accent fill with 14 dp rounded corners, converted to pixels
     * by DisplayUtil.
     */
    private void applyStyle() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        iconView.setBackground(shape);
    }

}
