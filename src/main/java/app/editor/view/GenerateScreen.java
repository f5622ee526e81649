package app.editor.view;

import android.app.Activity;

/**
 * YouTube create screen: profile, channel and video id tabs, one field and five suffix chips.
 */
public interface GenerateScreen {
    void selectProfileTab();

    void enableCreateButton();

    Activity getActivity();

    void clearInput();

    void appendSuffixOne();

    void selectChannelTab();

    void appendSuffixTwo();

    void disableCreateButton();

    void finish();

    void selectVideoTab();

    String getInputText();

    void hideClearButton();

    void showClearButton();

    void appendSuffixFive();

    void applyCursorColor();

    void appendSuffixFour();

    void appendSuffixThree();
}
