/*
 * Shows eight lookup rows for a scanned product code, and each row opens a web page that searches
 * for that code. After the layout is inflated, onViewCreated runs setupViews. setupViews first
 * looks up the rows and icons and attaches one shared click listener. It then reads the raw value
 * of the static ScanResultActivity.currentCode, shows or hides all rows together and stores the
 * value in each row's tag. A click reads the code back from the tapped row's tag, fills it into a
 * format string and hands the resulting URL to UrlOpener.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import theme.ThemeColors;

import app.util.DisplayUtil;
import app.util.SearchEngineNames;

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

import web.UrlOpener;

public class ScanResultProductFragment extends BaseFragment {

    /**
     * Each row is a clickable container whose tag carries the product code, while the matching
     * icon only receives the rounded theme background.
     */
    private LinearLayout rowFirst;
    private ImageView iconFirst;
    private LinearLayout rowSecond;
    private ImageView iconSecond;
    private LinearLayout rowThird;
    private ImageView iconThird;
    private LinearLayout rowFourth;
    private ImageView iconFourth;
    private LinearLayout rowFifth;
    private ImageView iconFifth;
    private LinearLayout rowSixth;
    private ImageView iconSixth;
    private LinearLayout rowSeventh;
    private ImageView iconSeventh;
    private LinearLayout rowEighth;
    private ImageView iconEighth;

    /**
     * Order matters here: findViews must assign the fields before bindProductCode touches them, or
     * the visibility and tag calls would throw a NullPointerException.
     */
    private void setupViews() {
        findViews();
        bindProductCode();
    }

    private void bindProductCode() {
        // With no current code nothing is bound, so the rows keep whatever visibility the layout
        // gives them and their tags stay unset.
        if (ScanResultActivity.currentCode != null) {
            String productCode = ScanResultActivity.currentCode.getRawValue();

            // An empty or null raw value hides all eight rows together, and any other value shows
            // them all, so the rows are never partly visible.
            if (TextUtils.isEmpty(productCode)) {
                rowFirst.setVisibility(View.GONE);
                rowSecond.setVisibility(View.GONE);
                rowThird.setVisibility(View.GONE);
                rowFourth.setVisibility(View.GONE);
                rowFifth.setVisibility(View.GONE);
                rowSixth.setVisibility(View.GONE);
                rowSeventh.setVisibility(View.GONE);
                rowEighth.setVisibility(View.GONE);
            } else {
                rowFirst.setVisibility(View.VISIBLE);
                rowSecond.setVisibility(View.VISIBLE);
                rowThird.setVisibility(View.VISIBLE);
                rowFourth.setVisibility(View.VISIBLE);
                rowFifth.setVisibility(View.VISIBLE);
                rowSixth.setVisibility(View.VISIBLE);
                rowSeventh.setVisibility(View.VISIBLE);
                rowEighth.setVisibility(View.VISIBLE);
            }

            // Tags are set even when the rows are hidden, so every row carries the same value that
            // the handlers later format into a URL; for example, a raw value 4006381333931 becomes
            // the tag of all eight rows.
            rowFirst.setTag(productCode);
            rowSecond.setTag(productCode);
            rowThird.setTag(productCode);
            rowFourth.setTag(productCode);
            rowFifth.setTag(productCode);
            rowSixth.setTag(productCode);
            rowSeventh.setTag(productCode);
            rowEighth.setTag(productCode);
        }
    }

    /**
     * Needs the fragment's view to exist, because requireView throws an IllegalStateException
     * before onCreateView has returned one; this is why it is reached only from onViewCreated.
     */
    private void findViews() {
        rowFirst = requireView().findViewById(R.id.row_product_first);
        rowFirst.setOnClickListener(productClickListener);

        iconFirst = requireView().findViewById(R.id.icon_product_first);

        rowSecond = requireView().findViewById(R.id.row_product_second);
        rowSecond.setOnClickListener(productClickListener);

        iconSecond = requireView().findViewById(R.id.icon_product_second);

        rowThird = requireView().findViewById(R.id.row_product_third);
        rowThird.setOnClickListener(productClickListener);

        iconThird = requireView().findViewById(R.id.icon_product_third);

        rowFourth = requireView().findViewById(R.id.row_product_fourth);
        rowFourth.setOnClickListener(productClickListener);

        iconFourth = requireView().findViewById(R.id.icon_product_fourth);

        rowFifth = requireView().findViewById(R.id.row_product_fifth);
        rowFifth.setOnClickListener(productClickListener);

        iconFifth = requireView().findViewById(R.id.icon_product_fifth);

        rowSixth = requireView().findViewById(R.id.row_product_sixth);
        rowSixth.setOnClickListener(productClickListener);

        iconSixth = requireView().findViewById(R.id.icon_product_sixth);

        rowSeventh = requireView().findViewById(R.id.row_product_seventh);
        rowSeventh.setOnClickListener(productClickListener);

        iconSeventh = requireView().findViewById(R.id.icon_product_seventh);

        rowEighth = requireView().findViewById(R.id.row_product_eighth);
        rowEighth.setOnClickListener(productClickListener);

        iconEighth = requireView().findViewById(R.id.icon_product_eighth);

        // Runs only after all eight icon fields are assigned, since applyIconBackground sets a
        // background on each of them.
        applyIconBackground();

    }


    /**
     * The framework needs this public no-argument constructor to recreate the fragment, for
     * example after a configuration change.
     */
    public ScanResultProductFragment() {
    }


    public static ScanResultProductFragment newInstance() {
        return new ScanResultProductFragment();
    }


    /**
     * One listener serves all eight rows and tells them apart by view id. A row's handler does not
     * share its ordinal: row_product_first goes to searchEighthStore, row_product_second to
     * searchFirstStore and row_product_fourth to searchSeventhStore.
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each row opens a different lookup site for the scanned code
            switch (v.getId()) {
                case R.id.row_product_second:
                    searchFirstStore(v);
                    break;
                case R.id.row_product_fifth:
                    searchSecondStore(v);
                    break;
                case R.id.row_product_third:
                    searchThirdStore(v);
                    break;
                case R.id.row_product_seventh:
                    searchFourthStore(v);
                    break;
                case R.id.row_product_eighth:
                    searchFifthStore(v);
                    break;
                case R.id.row_product_sixth:
                    searchSixthStore(v);
                    break;
                case R.id.row_product_fourth:
                    searchSeventhStore(v);
                    break;
                case R.id.row_product_first:
                    searchEighthStore(v);
                    break;
            }
        }
    };


    /**
     * Builds a single GradientDrawable with the theme colour and a 14 dp corner radius converted
     * to pixels, then sets that same instance on all eight icons, so they share its state.
     */
    private void applyIconBackground() {
        GradientDrawable bg = new GradientDrawable();
        int color = ThemeColors.getThemeColor();

        bg.setColor(color);
        bg.setCornerRadius(DisplayUtil.dpToPx(14.0F));

        iconFirst.setBackground(bg);
        iconSecond.setBackground(bg);
        iconThird.setBackground(bg);
        iconFourth.setBackground(bg);
        iconFifth.setBackground(bg);
        iconSixth.setBackground(bg);
        iconSeventh.setBackground(bg);
        iconEighth.setBackground(bg);
    }


    /**
     * Every search handler follows the same steps: read the code from the clicked row's tag,
     * substitute it into a format string with String.format, and open the result through UrlOpener
     * with the hosting activity.
     */
    private void searchFirstStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_catalogue);
        // If the format resource has no %s placeholder, String.format ignores the extra argument
        // and the URL is the format text unchanged.
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }

    private void searchSecondStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_codeworld);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);

    }

    private void searchThirdStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_codigood);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);

    }

    private void searchFourthStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_codes_lookup);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }

    private void searchFifthStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_upcdatabase);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }

    private void searchSixthStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_eantoupc);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }

    private void searchSeventhStore(View v) {
        String productCode = String.valueOf(v.getTag());
        String formatStr = getString(R.string.store_upcitemdb);
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }

    private void searchEighthStore(View v) {
        String productCode = String.valueOf(v.getTag());
        // This handler takes its format from SearchEngineNames each time it is clicked instead of
        // from a string resource, so it uses whatever that helper returns at that moment.
        String formatStr = SearchEngineNames.getSearchEngineDescription();
        String url = String.format(formatStr, productCode);

        UrlOpener.openUrl(getActivity(), url);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scan_result_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews is called here and not in onCreateView, because findViews relies on
        // requireView, which only returns a view once onCreateView has finished.
        setupViews();
    }
}
