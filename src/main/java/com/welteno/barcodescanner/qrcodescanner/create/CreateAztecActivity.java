/*
 * Collects the text for an Aztec code and lets a BarcodeTextPresenter drive the screen. Each
 * keystroke goes to presenter.onTextChanged, and each click goes to presenter.onOptionSelected as
 * a view id. The presenter answers through the view methods here: it toggles the submit and clear
 * controls, clears or reads the input, and applies theme colours. The layout is set up before the
 * presenter is created, so those callbacks find their fields set.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

import app.editor.view.BarcodeInputView;
import app.barcode.presenter.BarcodeTextPresenter;
import theme.ThemeColors;
import app.util.KeyboardUtil;

/**
 * Activity for entering the text of an Aztec code.
 */
public class CreateAztecActivity extends BaseActivity implements BarcodeInputView {

    private BarcodeTextPresenter presenter;

    private ImageView iconView;
    private TextView submitButton;
    private InputText inputText;
    private ImageView clearButton;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onOptionSelected(view.getId());
        }
    };

    /**
     * Only onTextChanged does work. It passes the whole current text, not just the changed range,
     * so the presenter judges the full input each time.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onTextChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * init views and presenter
     */
    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * init presenter
     */
    private void initPresenter() {
        presenter = new BarcodeTextPresenter(this);
        presenter.onResume();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492894);

        View backButton = findViewById(2131296362);
        backButton.setOnClickListener(clickListener);

        submitButton = findViewById(2131296473);
        submitButton.setOnClickListener(clickListener);

        iconView = findViewById(2131296653);
        inputText = findViewById(2131297173);
        inputText.addTextChangedListener(textWatcher);
        clearButton = findViewById(2131296419);
        clearButton.setOnClickListener(clickListener);

        // Opens the soft keyboard on the input at start, so typing can begin right away.
        KeyboardUtil.showKeyboard(inputText);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void clearInput() {
        // Clearing the editable also fires textWatcher, so the presenter sees the empty text and
        // can update the controls.
        inputText.getEditableText().clear();
    }

    @Override
    public String getInput() {
        // Leading and trailing spaces are dropped: an input of "  abc " is returned as "abc", and
        // an input of only spaces comes back as an empty string.
        return inputText.getText().toString().trim();
    }

    @Override
    public void hideClear() {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void disableSubmit() {
        // The enabled flag and the grey text colour change together; enableSubmit reverses both
        // and uses the theme accent colour.
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(2131034151));
    }

    @Override
    public void showClear() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTheme() {
        // The icon is a vector drawable tinted with the accent colour, and the input gets the
        // themed cursor, so both follow the current theme.
        Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(
                        getResources(),
                        2131166668,
                        getTheme());
        drawable.setTint(ThemeColors.getAccentColor());
        iconView.setImageDrawable(drawable);

        inputText.setCursorDrawable(ThemeColors.getCursorDrawableRes());
    }
}
