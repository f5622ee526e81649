/*
 * A single-field username form driven by a SkypePresenter built with its one-argument constructor.
 * onCreate binds the close, send and clear views, then creates and starts the presenter with this
 * activity as its CreateSkypeView. Typing reaches the presenter through onInputChanged, and clicks
 * arrive as view IDs. The presenter calls back to toggle the send and clear buttons or to clear
 * the field, and it reads the trimmed username through getInput.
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

public class CreateSkypeActivity extends BaseActivity implements CreateSkypeView {

    private TextView sendButton;

    private ImageView clearButton;

    private SkypePresenter presenter;

    /**
     * Close, send and clear share this listener, and the view ID is all the presenter receives.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }

    };

    private InputText inputField;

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
     * Views are bound first so the fields are set before the presenter's start runs; the listeners
     * dereference presenter only when an event fires.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        this.presenter = new SkypePresenter(this);
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_skype_activity);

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
        // Grey300 marks the disabled state, and enableSendButton restores the theme's primary
        // colour.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    @Override
    public void hideClearButton() {
        // GONE takes the button out of the layout entirely, rather than leaving empty space.
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearInput() {
        // Clearing the Editable fires textWatcher, so the presenter also sees the now-empty input.
        inputField.getEditableText().clear();
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInput() {
        // Trimmed, so " name " becomes "name" and input of only whitespace comes back empty.
        return inputField.getText().toString().trim();
    }

}
