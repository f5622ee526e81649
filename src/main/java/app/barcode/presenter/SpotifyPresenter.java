/*
 * Joins a track and an artist into a Spotify search URI and opens it through QrCodeLauncher with
 * type 8. Both change handlers toggle their own clear button and then call updateSend, which
 * decides send from both fields together.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.ResultScreen;

/**
 * Spotify screen: a track and an artist, turned into a Spotify search link.
 */
public class SpotifyPresenter {

    private ResultScreen view;

    public SpotifyPresenter(ResultScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTint();
        view.disableSendButton();
        view.hideTrackClear();
        view.hideArtistClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.send_button) {
            // Trim drops the joining space when one field is empty: track Hello with no artist
            // gives spotify:search:Hello.
            String query = (view.getTrackText() + " " + view.getArtistText()).trim();
            QrCodeLauncher.open(view.getActivity(), 8, "spotify:search:" + query);
        } else if (id == R.id.track_clear) {
            view.clearTrackInput();
        } else if (id == R.id.artist_clear) {
            view.clearArtistInput();
        }
    }

    public void onTrackChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showTrackClear();
        } else {
            view.hideTrackClear();
        }
        updateSend();
    }

    public void onArtistChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showArtistClear();
        } else {
            view.hideArtistClear();
        }
        updateSend();
    }

    /**
     * Reads both fields from the view instead of the changed text, so send stays on while either
     * field holds any characters.
     */
    private void updateSend() {
        if (view.getTrackText().length() > 0 || view.getArtistText().length() > 0) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }
}
