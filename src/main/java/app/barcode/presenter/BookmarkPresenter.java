package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Bookmark;

import app.editor.view.SettingsScreen;

/**
 * Bookmark screen: a title and a URL (with four chips), encoded as MEBKM; the URL is needed to
 * create. SettingsScreen's names map onto the form: onBack sets icon and cursors, onLanguage /
 * onTheme enable / disable submit, resetDefaults / showPrivacy show / hide the title clear button,
 * showThemes / showRate the URL one, showAbout / showFeedback clear title / URL, onVibrate,
 * onHelp, onSound and onNotify append the chip texts to the URL, and getVersionText /
 * getLanguageText read title / URL.
 */
public class BookmarkPresenter {

    private SettingsScreen view;

    public BookmarkPresenter(SettingsScreen view) {
        this.view = view;
    }

    public void onResume() {
        view.onBack();
        view.onTheme();
        view.showPrivacy();
        view.showRate();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.bookmark_option1) {
            view.onVibrate();
        } else if (id == R.id.bookmark_option2) {
            view.onHelp();
        } else if (id == R.id.bookmark_option3) {
            view.onSound();
        } else if (id == R.id.bookmark_option4) {
            view.onNotify();
        } else if (id == R.id.submit) {
            QrCodeLauncher.open(view.getActivity(), 8, Bookmark.codec.encode(view.getVersionText(), view.getLanguageText()));
        } else if (id == R.id.bookmark_title_clear) {
            view.showAbout();
        } else if (id == R.id.bookmark_url_clear) {
            view.showFeedback();
        }
    }

    public void onTitleChanged(CharSequence s) {
        if (s.length() > 0) {
            view.resetDefaults();
        } else {
            view.showPrivacy();
        }
    }

    public void onUrlChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showThemes();
        } else {
            view.showRate();
        }
        if (QrCodeLauncher.hasText(s)) {
            view.onLanguage();
        } else {
            view.onTheme();
        }
    }
}
