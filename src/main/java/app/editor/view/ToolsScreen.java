package app.editor.view;

import android.app.Activity;

/**
 * E-mail create screen: address, subject and body fields, each with a clear button.
 */
public interface ToolsScreen {
    String getEmailText();

    void clearEmailInput();

    String getBodyText();

    void hideEmailClear();

    void applyTheme();

    Activity getActivity();

    void showEmailClear();

    void focusBodyInput();

    void clearSubjectInput();

    void showBodyClear();

    void enableSubmit();

    void finish();

    void showSubjectClear();

    void disableSubmit();

    void hideBodyClear();

    String getSubjectText();

    void clearBodyInput();

    void hideSubjectClear();
}
