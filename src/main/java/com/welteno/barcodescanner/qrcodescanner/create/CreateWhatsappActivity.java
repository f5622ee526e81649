/*
 * Runs an entry screen with a phone input field, a clickable label, a clear button and a submit
 * button, driven by ViberPresenter. onCreate binds the views, then builds and starts the presenter
 * with a fixed prefix string. Clicks, including those on the label, reach the presenter as view
 * ids, and each edit arrives as the new text. The presenter answers through the ViberInputView
 * methods, which set the label text, theme the cursor, toggle the clear button and submit state,
 * and hide the keyboard.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.ViberInputView;

import app.barcode.presenter.ViberPresenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import theme.ThemeColors;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateWhatsappActivity extends BaseActivity implements ViberInputView {

    private ViberPresenter presenter;
    private TextView labelView;
    private TextView submitButton;
    private InputText inputText;
    private ImageView clearButton;

    /**
     * Views come first because every ViberInputView method here dereferences the view fields,
     * which the presenter may call as soon as it starts.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * All clickable views share this listener; only the view id reaches the presenter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClick(v.getId());
        }
    };


    /**
     * Forwards each change, including the clear caused by clearText, so the presenter can update
     * the clear button and submit state.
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

    private void initPresenter() {
        // Same presenter class as CreateViberActivity, but it also gets a fixed string as a second
        // argument, which is all that sets this screen's behavior apart.
        presenter = new ViberPresenter(this, "https://wa.me/");
        presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.activity_create_whatsapp);

        findViewById(R.id.close).setOnClickListener(clickListener);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
        labelView = findViewById(R.id.label);
        // The label is routed like a button, and its text comes from the presenter through
        // setLabel.
        labelView.setOnClickListener(clickListener);
        inputText = findViewById(R.id.input_phone);
        inputText.addTextChangedListener(textWatcher);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clickListener);
        // Shows the keyboard at start; hideKeyboard is the presenter's way to close it again.
        KeyboardUtil.showKeyboard(inputText);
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
    public void setLabel(String value) {
        labelView.setText(value);
    }

    @Override
    public void applyCursorColor() {
        inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ThemeColors.getThemeColor());
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.grey2));
    }

    @Override
    public void hideClear() {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearText() {
        // Clearing the editable fires the text watcher with empty text.
        inputText.getEditableText().clear();
    }

    @Override
    public void showClear() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInputText() {
        // Trims surrounding whitespace, so " 555 " is returned as "555".
        return inputText.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(inputText);
    }
}
