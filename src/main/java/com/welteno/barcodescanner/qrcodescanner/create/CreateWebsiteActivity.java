/*
 * Binds a URL field, a themed icon, a clear button, a submit button and four option views, then
 * creates and starts WebsitePresenter. Every click is forwarded as a view id and every edit as the
 * new text. The presenter calls back through the TextInputView methods here to theme the icon and
 * cursor, toggle the clear button, enable or disable submit, and append fixed strings to the
 * field.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.TextInputView;

import app.barcode.presenter.WebsitePresenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import theme.ThemeColors;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * URL input screen driven by WebsitePresenter. The four option views append fixed strings through
 * the appendSuffix methods.
 */
public class CreateWebsiteActivity extends BaseActivity implements TextInputView {

    private WebsitePresenter presenter;
    private TextView submitButton;
    private ImageView barcodeImage;
    private InputText inputText;
    private ImageView clearButton;

    /**
     * Views are bound before the presenter exists because each TextInputView method here
     * dereferences the view fields, which the presenter may call during start.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * A single listener for all clickable views, including the four options; the presenter
     * receives only the id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClick(v.getId());
        }
    };

    /**
     * Forwards every change, including those made by the append methods and clearText, so the
     * presenter always sees the field's current content.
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
        presenter = new WebsitePresenter(this);
        presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.activity_create_website);

        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.option1).setOnClickListener(clickListener);
        findViewById(R.id.option2).setOnClickListener(clickListener);
        findViewById(R.id.option3).setOnClickListener(clickListener);
        findViewById(R.id.option4).setOnClickListener(clickListener);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
        barcodeImage = findViewById(R.id.image_barcode);
        // The entry field here has the id url, unlike the input ids used by the other create
        // screens.
        inputText = findViewById(R.id.url);
        inputText.addTextChangedListener(textWatcher);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clickListener);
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
    public void applyIconAndCursor() {
        // Inflates the vector icon with the current theme and tints it with the theme color before
        // display.
        Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_website, getTheme());
        icon.setTint(ThemeColors.getThemeColor());
        barcodeImage.setImageDrawable(icon);
        inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void enableSubmit() {
        // The text color tracks the state: theme color while enabled, grey2 while disabled.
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
        // Clearing fires the text watcher with empty text, so the presenter reacts as it would to
        // typing.
        inputText.getEditableText().clear();
    }

    @Override
    public void showClear() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInputText() {
        // Trims surrounding whitespace, so " a.b " is returned as "a.b".
        return inputText.getText().toString().trim();
    }

    @Override
    public void appendSuffixOne() {
        // Rebuilds the whole string and replaces the content, then moves the cursor to the new
        // end. For example, "abc" plus a 5-character string gives 8 characters with the cursor at
        // 8, ready to keep typing.
        String text = inputText.getText().toString() + getString(R.string.twitter_copy);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendSuffixTwo() {
        // Same steps with the twitter_search string; appendSuffixThree and appendSuffixFour use
        // twitter_history and twitter_website.
        String text = inputText.getText().toString() + getString(R.string.twitter_search);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendSuffixThree() {
        String text = inputText.getText().toString() + getString(R.string.twitter_history);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendSuffixFour() {
        String text = inputText.getText().toString() + getString(R.string.twitter_website);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }
}
