/*
 * Shows a single row that searches the web for the scanned text. onViewCreated runs setupViews,
 * which finds the row and icon, attaches the click listener and colours the icon. It then stores
 * the raw value of ScanResultActivity.currentCode and hides the row when that value is empty. A
 * click URL-encodes the stored text, places it into the format returned by SearchEngineNames and
 * opens the resulting address with UrlOpener.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.DisplayUtil;
import app.util.SearchEngineNames;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import web.UrlOpener;

public class ScanResultTextFragment extends BaseFragment {

    private LinearLayout textRow;
    private ImageView textIcon;

    private String scannedText;

    private void setupViews() {
        findViews();
        bindText();
    }

    private void bindText() {
        if (ScanResultActivity.currentCode != null) {
            scannedText = ScanResultActivity.currentCode.getRawValue();

            if (TextUtils.isEmpty(scannedText)) {
                textRow.setVisibility(View.GONE);
            } else {
                textRow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void findViews() {
        // This reuses the row_product_first and icon_product_first ids, so the text layout must
        // declare views with those ids, or findViewById returns null and the listener call throws.
        textRow = requireView().findViewById(R.id.row_product_first);
        textRow.setOnClickListener(textClickListener);

        textIcon = requireView().findViewById(R.id.icon_product_first);

        applyIconBackground();

    }


    public ScanResultTextFragment() {
    }


    public static ScanResultTextFragment newInstance() {
        return new ScanResultTextFragment();
    }


    private View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_product_first:
                    shareText();
                    break;
            }
        }
    };


    private void shareText() {
        String formatStr = SearchEngineNames.getSearchEngineDescription();
        // Uri.encode escapes characters that would break the query, for example "a b&c" becomes
        // "a%20b%26c", so the whole text stays one value in the URL.
        String url = String.format(formatStr, Uri.encode(scannedText));

        UrlOpener.openUrl(getActivity(), url);
    }


    private void applyIconBackground() {
        GradientDrawable bg = new GradientDrawable();
        int color = ThemeColors.getThemeColor();

        bg.setColor(color);
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        textIcon.setBackground(bg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_result_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }
}
