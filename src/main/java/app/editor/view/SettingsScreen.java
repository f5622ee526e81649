package app.editor.view;

import android.app.Activity;

/**
 * Bookmark create screen: a title field and a URL field with four suffix chips.
 */
public interface SettingsScreen {
    void applyIconAndCursor();

    String getUrlText();

    void enableSubmit();

    void hideTitleClear();

    Activity getActivity();

    void hideUrlClear();

    void showTitleClear();

    void showUrlClear();

    void appendSuffixThree();

    void finish();

    String getTitleText();

    void clearTitle();

    void appendSuffixTwo();

    void disableSubmit();

    void appendSuffixFour();

    void appendSuffixOne();

    void clearUrl();
}
