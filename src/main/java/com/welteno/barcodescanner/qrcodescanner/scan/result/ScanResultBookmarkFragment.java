/*
 * Shows the actions for a scanned bookmark code: opening its URL and adding it to the browser
 * bookmarks. After the view is created, the buttons are bound and styled, then the raw value of
 * ScanResultActivity.currentCode is decoded into a Bookmark whose title and URL are kept in
 * fields. Both buttons depend on the URL being present. Opening goes through UrlOpener, and adding
 * sends an insert intent with title and URL extras, where any failure is logged and shown as a
 * toast.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import app.util.CrashReporter;
import app.util.DisplayUtil;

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
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Bookmark;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import web.UrlOpener;

import theme.ThemeColors;

public class ScanResultBookmarkFragment extends BaseFragment {

    /**
     * The open and add buttons each map to their own action; any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.scan_result_bookmark_primary_layout :
                    openLink();
                    break;
                case R.id.scan_result_bookmark_add_layout:
                    addBookmark();
                    break;
            }
        }
    };

    private String bookmarkTitle;
    private String bookmarkUrl;
    private LinearLayout primaryLayout;
    private LinearLayout addLayout;
    private ImageView primaryIconView;
    private ImageView addIconView;

    private void setUpViews() {
        initViews();
        bindData();
    }

    /**
     * If there is no code, the raw value is empty or decoding gives null, the fields stay unset
     * and the buttons keep their layout visibility.
     */
    private void bindData() {
        Code currentCode = ScanResultActivity.currentCode;
        if (currentCode != null) {
            String content = currentCode.getRawValue();
            if (!TextUtils.isEmpty(content)) {
                Bookmark bookmark = Bookmark.codec.decode(content);
                if (bookmark != null) {
                    bookmarkTitle = bookmark.getTitle();
                    // An empty title is stored as "" so the insert intent always carries a
                    // non-null title extra.
                    if (TextUtils.isEmpty(bookmarkTitle)) {
                        bookmarkTitle = "";
                    }
                    bookmarkUrl = bookmark.getUrl();
                    // Both actions need the URL, so both buttons are hidden together when it is
                    // empty and shown together otherwise.
                    if (TextUtils.isEmpty(bookmarkUrl)) {
                        primaryLayout.setVisibility(View.GONE);
                        addLayout.setVisibility(View.GONE);
                    } else {
                        primaryLayout.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void initViews() {
        primaryLayout = requireView().findViewById(R.id.scan_result_bookmark_primary_layout);
        primaryLayout.setOnClickListener(clickListener);
        primaryIconView = requireView().findViewById(R.id.scan_result_bookmark_primary_icon_view);
        addLayout = requireView().findViewById(R.id.scan_result_bookmark_add_layout);
        addLayout.setOnClickListener(clickListener);
        addIconView = requireView().findViewById(R.id.scan_result_bookmark_add_icon_view);
        applyStyle();
    }

    public static ScanResultBookmarkFragment newInstance() {
        return new ScanResultBookmarkFragment();
    }

    private void openLink() {
        // How the URL is opened, and what happens if it fails, is left to UrlOpener.
        UrlOpener.openUrl(getHostActivity(), bookmarkUrl);
    }

    private void addBookmark() {
        Uri bookmarksUri = Uri.parse("content://browser/bookmarks");

        try {
            Intent intent = new Intent(Intent.ACTION_INSERT, bookmarksUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", bookmarkTitle);
            intent.putExtra("url", bookmarkUrl);
            getHostActivity().startActivity(intent);
        } catch (Exception e) {
            CrashReporter.logException(e);
            Toast.makeText(getHostActivity(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void applyStyle() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getPrimaryColor());
        drawable.setCornerRadius(DisplayUtil.dpToPx(14.0F));
        primaryIconView.setBackground(drawable);
        addIconView.setBackground(drawable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_result_bookmark, container, false);
    }
}
