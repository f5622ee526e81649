/*
 * A username form that reuses SkypePresenter and the CreateSkypeView contract. It differs from the
 * one-argument setup only in its layout and in the two strings it passes to the presenter's
 * constructor. onCreate binds the views, then creates and starts the presenter. Edits go to
 * onInputChanged and clicks arrive as view IDs, and the presenter calls back to toggle the send
 * and clear buttons, clear the field and read the trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.SkypePresenter;

import app.editor.view.CreateSkypeView;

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

public class CreateSnapchatActivity extends BaseActivity implements CreateSkypeView {

    private TextView sendButton;

    private ImageView clearButton;

    private SkypePresenter presenter;

    /**
     * Close, send and clear all route here, so the presenter must tell them apart by view ID.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }

    };

    private InputText inputField;

    /**
     * Only onTextChanged reports, giving the presenter the whole new text after each edit,
     * including the empty text left by clearInput.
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
     * Views come first so the presenter's start finds bound fields; the listeners read presenter
     * only when an event fires.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        // Uses the presenter's three-argument form with two extra strings; how they are used is
        // decided inside SkypePresenter.
        this.presenter = new SkypePresenter(this, "https://www.snapchat.com/add/", "");
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_snapchat_activity);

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
        // Grey300 text marks the disabled button, and enableSendButton switches back to the
        // theme's primary colour.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    @Override
    public void hideClearButton() {
        // GONE removes the clear button from the layout while the presenter keeps it hidden.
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
        // Trimmed, so " name " yields "name" and an all-space field reads as empty.
        return inputField.getText().toString().trim();
    }

}
