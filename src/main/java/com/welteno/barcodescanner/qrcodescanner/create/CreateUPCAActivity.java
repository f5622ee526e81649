/*
 * Runs a code-entry screen with an icon, a length counter, a clear button and a submit button,
 * driven by PhoneQrPresenter. onCreate binds the views, then builds and starts the presenter.
 * Clicks reach the presenter as view ids and each edit as the new text. The presenter drives the
 * screen back through the BarcodeCreateView methods: tinting the icon, refreshing the counter
 * against 11, toggling the clear button and enabling or disabling submit.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.BarcodeCreateView;

import app.barcode.presenter.PhoneQrPresenter;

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

public class CreateUPCAActivity extends BaseActivity implements BarcodeCreateView {

    private PhoneQrPresenter presenter;
    private TextView counterText;
    private TextView submitButton;
    private ImageView barcodeImage;
    private InputText inputText;
    private ImageView clearButton;

    /**
     * Views come first because every BarcodeCreateView method here dereferences the view fields,
     * which the presenter may call as soon as it starts.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * Every clickable view shares this listener, and the presenter tells them apart only by id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClick(v.getId());
        }
    };

    /**
     * Forwards each change, including the ones caused by clearText, so the counter and submit
     * state can be refreshed from the presenter.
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
        // The second argument is passed through unchanged; CreateUPCEActivity passes 1024 to the
        // same presenter class.
        presenter = new PhoneQrPresenter(this, 512);
        presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.activity_create_upca);

        findViewById(R.id.close).setOnClickListener(clickListener);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
        barcodeImage = findViewById(R.id.image_barcode);
        counterText = findViewById(R.id.counter_text);
        inputText = findViewById(R.id.input_code);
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
        // showing it; the cursor is themed in the same call.
        Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_upca, getTheme());
        icon.setTint(ThemeColors.getThemeColor());
        barcodeImage.setImageDrawable(icon);
        inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    @Override
    public void updateCounter() {
        // Shows the raw, untrimmed length against a fixed 11, so "12345" displays "5/11". It only
        // reports the length and does not limit input.
        counterText.setText(inputText.getText().length() + "/11");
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
        // Trims surrounding whitespace, so " 123 " becomes "123". The counter, by contrast, counts
        // the spaces.
        return inputText.getText().toString().trim();
    }
}
