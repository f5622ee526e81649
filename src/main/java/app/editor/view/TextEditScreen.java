package app.editor.view;

import android.app.Activity;

/**
 * Facebook create screen: two tabs, five template chips and one field.
 */
public interface TextEditScreen {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSubmit();

    void disableSubmit();

    void showClearButton();

    void hideClearButton();

    void clearInput();

    String getInputText();

    void appendTemplateA();

    void appendTemplateB();

    void appendTemplateC();

    void appendTemplateD();

    void appendTemplateE();

    void showFirstTab();

    void showSecondTab();
}
