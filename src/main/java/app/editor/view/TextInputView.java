/*
 * Lets WebsitePresenter drive the website screen: the submit and clear state, the input text and
 * four suffix chips.
 */
package app.editor.view;

import android.app.Activity;

/**
 * Website create screen: one field and four suffix chips.
 */
public interface TextInputView {
    Activity getActivity();

    void finish();

    void applyIconAndCursor();

    void enableSubmit();

    void disableSubmit();

    void showClear();

    void hideClear();

    void clearText();

    String getInputText();

    /**
     * Called for option1 to option4 in order.
     */
    void appendSuffixOne();

    void appendSuffixTwo();

    void appendSuffixThree();

    void appendSuffixFour();
}
