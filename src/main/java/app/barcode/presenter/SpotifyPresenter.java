package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import app.editor.view.ResultScreen;

/**
 * Spotify screen: a track and an artist, turned into a Spotify search link. ResultScreen's names
 * map onto the form: clearResult / navigateBack show / hide the track clear button, showHelp /
 * showActionDialog the artist one, hideActionDialog / showSettings clear the track / artist, and
 * getActionLabel / getResultSubtitle read the track / artist.
 */
public class SpotifyPresenter {

    private ResultScreen view;

    public SpotifyPresenter(ResultScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTint();
        view.disableSendButton();
        view.navigateBack();
        view.showActionDialog();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.close) {
            view.finish();
        } else if (id == R.id.send_button) {
            String query = (view.getActionLabel() + " " + view.getResultSubtitle()).trim();
            QrCodeLauncher.open(view.getActivity(), 8, "spotify:search:" + query);
        } else if (id == R.id.track_clear) {
            view.hideActionDialog();
        } else if (id == R.id.artist_clear) {
            view.showSettings();
        }
    }

    public void onTrackChanged(CharSequence s) {
        if (s.length() > 0) {
            view.clearResult();
        } else {
            view.navigateBack();
        }
        updateSend();
    }

    public void onArtistChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showHelp();
        } else {
            view.showActionDialog();
        }
        updateSend();
    }

    private void updateSend() {
        if (view.getActionLabel().length() > 0 || view.getResultSubtitle().length() > 0) {
            view.enableSendButton();
        } else {
            view.disableSendButton();
        }
    }
}
