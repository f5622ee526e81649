package app.editor.view;

import android.app.Activity;

/**
 * Twitter create form: a user name tab and a link tab with five chips that append link parts, one
 * input with a clear button, and the submit button.
 */
public interface CameraScreen {
    Activity getActivity();

    void appendTemplateD();

    void appendTemplateC();

    void showSecondTab();

    void appendTemplateA();

    void disableSubmit();

    void hideClearButton();

    void enableSubmit();

    void finish();

    void showFirstTab();

    String getInputText();

    void applyTheme();

    void showClearButton();

    void clearInput();

    void appendTemplateE();

    void appendTemplateB();
}
