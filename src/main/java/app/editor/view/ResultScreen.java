package app.editor.view;

import android.app.Activity;

/**
 * Result view contract; callers read the action label and subtitle and trigger the UI actions.
 */
public interface ResultScreen {
    String getActionLabel();

    void hideActionDialog();

    void showSettings();

    Activity getActivity();

    void applyTint();

    void showActionDialog();

    void showHelp();

    void enableSendButton();

    void finish();

    void disableSendButton();

    String getResultSubtitle();

    void clearResult();

    void navigateBack();
}
