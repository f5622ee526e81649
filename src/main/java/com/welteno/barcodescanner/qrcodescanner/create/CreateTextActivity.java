/*
 * A free-text entry screen whose rules live in a QrEditPresenter; this activity implements
 * QrEditActivity and only reads and changes views. onCreate binds the views, opens the keyboard on
 * the input, then creates and starts the presenter. Text edits go to the presenter's
 * onTextChanged, and every click goes to onMenuItemSelected as a view ID. The presenter calls back
 * to toggle the submit and clear buttons, show or hide the counter, clear the input and refocus
 * it.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.QrEditActivity;

import app.barcode.presenter.QrEditPresenter;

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

/**
 * Free-text form with a clear button, a tinted icon and a counter view whose number the presenter
 * supplies through showCount.
 */
public class CreateTextActivity extends BaseActivity implements QrEditActivity {

    private TextView sendButton;
    private TextView counterView;

    private ImageView clearButton;
    private ImageView iconView;

    private QrEditPresenter presenter;

    /**
     * Back, the text container, submit and clear all route here, so onMenuItemSelected must tell
     * them apart by view ID.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            presenter.onMenuItemSelected(v.getId());
        }

    };

    private InputText inputField;

    /**
     * Only onTextChanged reports, giving the presenter the full text after each edit, including
     * the empty text left by clearInput.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Views come first because the presenter's calls into this screen, such as showCount, use
     * the bound fields. The watcher also needs presenter set before any edit.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        this.presenter = new QrEditPresenter(this);
        this.presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.create_text_activity);

        // The back button is wired to the same listener, so closing the screen is also the
        // presenter's decision.
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.text_container).setOnClickListener(clickListener);
        sendButton = findViewById(R.id.submit);
        sendButton.setOnClickListener(clickListener);

        // Icon
        iconView = findViewById(R.id.icon);

        // Input Field
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clickListener);
        inputField = findViewById(R.id.text);
        inputField.addTextChangedListener(textWatcher);
        counterView = findViewById(R.id.counter);

        // Request Focus
        focusInput();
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
    public void applyTheme() {
        // The vector icon is tinted with the theme's primary colour, the colour enableSubmit also
        // gives the submit text.
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_text, getTheme());
        drawable.setTint(ThemeColors.getPrimaryColor());
        iconView.setImageDrawable(drawable);
        inputField.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void enableSubmit() {
        sendButton.setEnabled(true);
        sendButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void disableSubmit() {
        sendButton.setEnabled(false);
        // Grey300 text marks a disabled submit, and enableSubmit restores the theme's primary
        // colour.
        sendButton.setTextColor(getResources().getColor(R.color.Grey300));
    }

    @Override
    public void hideClear() {
        // INVISIBLE rather than GONE keeps the space the clear button takes in the layout.
        clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearInput() {
        // Clearing the Editable fires textWatcher, so the presenter is told the input is now
        // empty.
        inputField.getEditableText().clear();
    }

    @Override
    public void showClear() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInput() {
        // Trimmed, so "  hi " gives "hi" and blank input gives an empty string.
        return inputField.getText().toString().trim();
    }

    @Override
    public void focusInput() {
        // Also called from initViews, so the screen opens with the keyboard on the input before
        // the presenter exists.
        KeyboardUtil.showKeyboard(inputField);
    }

    @Override
    public void hideCount() {
        // INVISIBLE keeps the counter's space reserved, and showCount makes it visible again.
        counterView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCount(int i) {
        counterView.setVisibility(View.VISIBLE);
        // The number is written as plain decimal text, so 42 shows as "42"; the value comes
        // entirely from the presenter.
        counterView.setText(String.valueOf(i));
    }

}
