/*
 * A two-field form for a number and a message, where an SmsPresenter makes every decision and this
 * activity only reads and changes views. onCreate binds the views and listeners, then creates and
 * starts the presenter with this activity as its ScannerScreen. Each edit in either field reaches
 * the presenter through its own TextWatcher, and each click is forwarded as a view ID. From these
 * the presenter decides when to show or hide clear buttons, clear a field, move focus or enable
 * sending. The text getters hand back trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.ScannerScreen;

import app.barcode.presenter.SmsPresenter;

import app.util.KeyboardUtil;
import theme.ThemeColors;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateSMSActivity extends BaseActivity implements ScannerScreen {

    private TextView sendButton;

    private ImageView clearNumberButton;
    private ImageView clearMessageButton;
    private ImageView iconView;

    private SmsPresenter presenter;

    /**
     * One listener serves close, the message container, send and both clear buttons; the presenter
     * tells them apart only by view ID.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }

    };

    private InputText numberInput;

    /**
     * Only onTextChanged reports, so the presenter sees the full new number after each edit,
     * including the empty text left by clearNumber.
     */
    private TextWatcher numberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onNumberChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private InputText messageInput;

    /**
     * Works like numberWatcher but reports through onMessageChanged, so the presenter can track
     * the two fields separately.
     */
    private TextWatcher messageWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onMessageChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Views are bound before the presenter starts, so any callback it makes from start finds the
     * fields set. The listeners read presenter only when an event fires, so they can be registered
     * before it exists.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        this.presenter = new SmsPresenter(this);
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_sms_activity);

        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.message_container).setOnClickListener(clickListener);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(clickListener);

        // Icon
        iconView = findViewById(R.id.icon);

        // Number Field
        numberInput = findViewById(R.id.number);
        numberInput.addTextChangedListener(numberWatcher);
        clearNumberButton = findViewById(R.id.clear_number);
        clearNumberButton.setOnClickListener(clickListener);

        // Message Field
        messageInput = findViewById(R.id.message);
        messageInput.addTextChangedListener(messageWatcher);
        clearMessageButton = findViewById(R.id.clear_message);
        clearMessageButton.setOnClickListener(clickListener);

        // Request Focus
        KeyboardUtil.showKeyboard(numberInput);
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
    public void showNumberClear() {
        clearNumberButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearMessage() {
        // Clearing the Editable fires messageWatcher, so the presenter is also told that the
        // message is now empty.
        messageInput.getEditableText().clear();
    }

    @Override
    public void applyIconAndCursor() {
        // The vector icon is tinted with the theme's primary colour, the same colour
        // enableSendButton gives the send text.
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_sms, getTheme());
        drawable.setTint(ThemeColors.getPrimaryColor());
        iconView.setImageDrawable(drawable);
        numberInput.setCursorDrawable(ThemeColors.getCursorDrawable());
        messageInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void showMessageClear() {
        clearMessageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSendButton() {
        sendButton.setEnabled(false);
        // The disabled state uses fixed Grey300 text, while the enabled state uses the theme
        // colour, so the colour shows which state is active.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    @Override
    public void hideMessageClear() {
        // INVISIBLE keeps the button's space in the layout, unlike hideNumberClear, which uses
        // GONE and removes the button from the layout.
        clearMessageButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getNumberText() {
        // Trimmed, so "  123 " comes back as "123" and a field holding only spaces reads as empty;
        // getMessageText does the same.
        return numberInput.getText().toString().trim();
    }

    @Override
    public void hideNumberClear() {
        clearNumberButton.setVisibility(View.GONE);
    }

    @Override
    public void clearNumber() {
        numberInput.getEditableText().clear();
    }

    @Override
    public String getMessageText() {
        return messageInput.getText().toString().trim();
    }

    @Override
    public void focusMessage() {
        KeyboardUtil.showKeyboard(messageInput);
    }

}
