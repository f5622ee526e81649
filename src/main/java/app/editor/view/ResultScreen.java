package app.editor.view;

import android.app.Activity;

/**
 * Spotify create screen: track and artist fields, each with a clear button, and a send button.
 */
public interface ResultScreen {
    String getTrackText();

    void clearTrackInput();

    void clearArtistInput();

    Activity getActivity();

    void applyTint();

    void hideArtistClear();

    void showArtistClear();

    void enableSendButton();

    void finish();

    void disableSendButton();

    String getArtistText();

    void showTrackClear();

    void hideTrackClear();
}
