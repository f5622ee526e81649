package app.editor.view;

import android.app.Activity;

/**
 * Instagram create form: a user name tab and a link tab with five chips that append link parts,
 * one input with a clear button, and the submit button.
 */
public interface ImportScreen {
    Activity getActivity();

    void clearInput();

    void disableSubmit();

    void appendTemplateA();

    void showClearButton();

    void applyTheme();

    void appendTemplateC();

    void finish();

    void showSecondTab();

    String getInputText();

    void showFirstTab();

    void enableSubmit();

    void appendTemplateB();

    void hideClearButton();

    void appendTemplateE();

    void appendTemplateD();
}
