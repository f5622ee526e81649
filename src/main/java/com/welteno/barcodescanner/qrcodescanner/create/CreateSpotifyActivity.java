/*
 * A two-field form for a track and an artist, driven by a SpotifyPresenter that holds the logic
 * while this activity, as its ResultScreen, only reads and changes views. onCreate binds the
 * header, both fields and their clear buttons, then creates and starts the presenter. Each field's
 * watcher forwards its new text, and clicks arrive as view IDs. The presenter then calls back to
 * show or hide each clear button, clear a field, toggle the send button and read trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.ResultScreen;

import app.barcode.presenter.SpotifyPresenter;

import app.util.KeyboardUtil;
import theme.ThemeColors;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateSpotifyActivity extends BaseActivity implements ResultScreen {

    private ImageView artistClearButton;
    private ImageView trackClearButton;

    private TextView sendButton;

    private SpotifyPresenter presenter;

    /**
     * One listener handles close, send and both clear buttons; the presenter distinguishes them
     * only by view ID.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }

    };

    private InputText trackInput;

    private TextWatcher trackWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Reports every track edit, including the clear in clearTrackInput.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onTrackChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private InputText artistInput;

    private TextWatcher artistWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Reports every artist edit, including the clear in clearArtistInput.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onArtistChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Binding views before starting the presenter means any callback made from start meets set
     * fields. The watchers read presenter only when an edit happens.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        this.presenter = new SpotifyPresenter(this);
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_spotify_activity);

        // Header
        findViewById(R.id.close).setOnClickListener(clickListener);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(clickListener);

        // Track Field
        trackInput = findViewById(R.id.track);
        trackInput.addTextChangedListener(trackWatcher);
        trackClearButton = findViewById(R.id.track_clear);
        trackClearButton.setOnClickListener(clickListener);

        // Artist Field
        artistInput = findViewById(R.id.artist);
        artistInput.addTextChangedListener(artistWatcher);
        artistClearButton = findViewById(R.id.artist_clear);
        artistClearButton.setOnClickListener(clickListener);

        // Request Focus
        KeyboardUtil.showKeyboard(trackInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void applyTint() {
        // Both fields get the theme's cursor drawable, fetched once for each field.
        trackInput.setCursorDrawable(ThemeColors.getCursorDrawable());
        artistInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    /**
     * Shows the track's clear button. hideTrackClear hides it again with GONE.
     */
    @Override
    public void showTrackClear() {
        trackClearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrackClear() {
        // GONE removes the button from the layout while the track field has nothing to clear.
        trackClearButton.setVisibility(View.GONE);
    }

    @Override
    public String getTrackText() {
        // Trimmed, so " Song " becomes "Song" and spaces alone read as empty; getArtistText trims
        // the same way.
        return trackInput.getText().toString().trim();
    }

    @Override
    public String getArtistText() {
        return artistInput.getText().toString().trim();
    }

    @Override
    public void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void disableSendButton() {
        sendButton.setEnabled(false);
        // Grey300 text marks the disabled button, and enableSendButton switches back to the
        // primary theme colour.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    /**
     * Shows the artist's clear button. hideArtistClear hides it with GONE.
     */
    @Override
    public void showArtistClear() {
        artistClearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearTrackInput() {
        // Empties the field's existing Editable in place, so the registered watcher stays
        // attached.
        trackInput.getEditableText().clear();
    }

    @Override
    public void clearArtistInput() {
        artistInput.getEditableText().clear();
    }

    @Override
    public void hideArtistClear() {
        // Uses GONE, the same as hideTrackClear, so both clear buttons leave the layout when
        // hidden.
        artistClearButton.setVisibility(View.GONE);
    }

}
