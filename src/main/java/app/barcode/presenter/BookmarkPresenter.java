/*
 * Drives the bookmark screen. onResume disables submit, hides both clear buttons and offers the
 * interstitial, and the two change handlers toggle their field's clear button. The four option ids
 * forward to the view's appendSuffix methods. Submit encodes the title and URL through
 * Bookmark.codec and passes the result to QrCodeLauncher.open with value type 8.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Bookmark;

import app.editor.view.SettingsScreen;

/**
 * Bookmark screen: a title and a URL (with four chips), encoded as MEBKM; the URL is needed to
 * create.
 */
public class BookmarkPresenter {

    private SettingsScreen view;

    public BookmarkPresenter(SettingsScreen view) {
        this.view = view;
    }

    public void onResume() {
        view.applyIconAndCursor();
        // Submit starts disabled because only onUrlChanged enables it, and that runs only once the
        // URL text changes.
        view.disableSubmit();
        view.hideTitleClear();
        view.hideUrlClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.bookmark_option1) {
            view.appendSuffixOne();
        } else if (id == R.id.bookmark_option2) {
            view.appendSuffixTwo();
        } else if (id == R.id.bookmark_option3) {
            view.appendSuffixThree();
        } else if (id == R.id.bookmark_option4) {
            view.appendSuffixFour();
        } else if (id == R.id.submit) {
            QrCodeLauncher.open(view.getActivity(), 8, Bookmark.codec.encode(view.getTitleText(), view.getUrlText()));
        } else if (id == R.id.bookmark_title_clear) {
            view.clearTitle();
        } else if (id == R.id.bookmark_url_clear) {
            view.clearUrl();
        }
    }

    public void onTitleChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showTitleClear();
        } else {
            view.hideTitleClear();
        }
    }

    public void onUrlChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showUrlClear();
        } else {
            view.hideUrlClear();
        }
        // Only the URL gates submit. An empty title still lets a code be made, while a URL made
        // only of spaces does not, because hasText trims first.
        if (QrCodeLauncher.hasText(s)) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
