package app.editor.view;

import android.app.Activity;

/**
 * Plain-text create screen with a counter (clipboard text, free text).
 */
public interface QrEditActivity {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSubmit();

    void disableSubmit();

    void showClear();

    void hideClear();

    void clearInput();

    String getInput();

    void focusInput();

    void showCount(int textCount);

    void hideCount();
}
