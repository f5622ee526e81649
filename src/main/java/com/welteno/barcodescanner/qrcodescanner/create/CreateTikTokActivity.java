/*
 * A username form that reuses SkypePresenter and the CreateSkypeView contract, with its own layout
 * and two strings passed to the presenter's constructor. onCreate binds the close, send and clear
 * views, then creates and starts the presenter. Typing is forwarded through onInputChanged and
 * clicks as view IDs. The presenter calls back to toggle the send and clear buttons, clear the
 * field and read the trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreateSkypeView;

import app.barcode.presenter.SkypePresenter;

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

public class CreateTikTokActivity extends BaseActivity implements CreateSkypeView {

    private TextView sendButton;

    private ImageView clearButton;

    private SkypePresenter presenter;

    /**
     * Close, send and clear share this listener; only the view ID reaches the presenter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }

    };

    private InputText inputField;

    /**
     * Only onTextChanged reports, so every edit, including the clear done by clearInput, sends the
     * whole new text to the presenter.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onInputChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Views are bound before the presenter starts so its callbacks find set fields; the listeners
     * read presenter only when an event fires.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        // Uses the presenter's three-argument form with two extra strings; their handling is
        // inside SkypePresenter.
        this.presenter = new SkypePresenter(this, "https://www.tiktok.com/@", "");
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_tiktok_activity);

        findViewById(R.id.close).setOnClickListener(clickListener);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(clickListener);

        inputField = findViewById(R.id.username);
        inputField.addTextChangedListener(textWatcher);

        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clickListener);

        // Request Focus
        KeyboardUtil.showKeyboard(inputField);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void applyTint() {
        inputField.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void disableSendButton() {
        sendButton.setEnabled(false);
        // Grey300 text marks the disabled state, and enableSendButton restores the theme's primary
        // colour.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    @Override
    public void hideClearButton() {
        // GONE takes the clear button out of the layout until showClearButton is called.
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearInput() {
        inputField.getEditableText().clear();
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInput() {
        // Trimmed, so " name " yields "name" and whitespace-only input comes back empty.
        return inputField.getText().toString().trim();
    }

}
