package app.editor.view;

import android.app.Activity;

/**
 * Single name create screen (LinkedIn, Messenger).
 */
public interface LinkedInView {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableAction();

    void disableAction();

    void showClear();

    void hideClear();

    void clearInput();

    String getInputText();
}
