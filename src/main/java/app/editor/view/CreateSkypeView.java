/*
 * Lets SkypePresenter drive a one-field username screen: the tint, the send and clear state, and
 * reading or clearing the input.
 */
package app.editor.view;

import android.app.Activity;

/**
 * Single username create screen (Skype, Snapchat, TikTok).
 */
public interface CreateSkypeView {
    Activity getActivity();

    void finish();

    void applyTint();

    void enableSendButton();

    void disableSendButton();

    void showClearButton();

    void hideClearButton();

    void clearInput();

    String getInput();
}
