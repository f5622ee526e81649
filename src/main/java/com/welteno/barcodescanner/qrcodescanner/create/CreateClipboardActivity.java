/*
 * Lets the user edit text taken from the clipboard and turn it into a code, with a QrEditPresenter
 * driving the screen. Views are built first, then the presenter is created and started. Typing
 * goes to presenter.onTextChanged, and every click goes to presenter.onMenuItemSelected as a view
 * id. Each time the window regains focus, the clipboard text overwrites the input, which fires the
 * text watcher again. The presenter updates the screen through the view methods here: the submit
 * and clear controls, a count label, theming and input focus.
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

import app.editor.view.QrEditActivity;
import app.barcode.presenter.QrEditPresenter;
import theme.ThemeColors;
import app.util.ClipboardUtil;
import app.util.KeyboardUtil;

/**
 * Activity for creating a code from the clipboard text.
 */
public class CreateClipboardActivity extends BaseActivity implements QrEditActivity {

    private QrEditPresenter presenter;

    private ImageView iconView;
    private TextView titleView;
    private InputText inputText;
    private ImageView clearButton;
    private TextView countView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onMenuItemSelected(view.getId());
        }
    };

    /**
     * Forwards the whole current text on every change, including changes made by setText in
     * onWindowFocusChanged.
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
        presenter = new QrEditPresenter(this);
        presenter.start();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492897);

        View backButton = findViewById(2131296362);
        backButton.setOnClickListener(clickListener);

        View refreshButton = findViewById(2131296422);
        refreshButton.setOnClickListener(clickListener);

        // titleView is the control that enableSubmit and disableSubmit toggle, and it also reports
        // its id when clicked.
        titleView = findViewById(2131296473);
        titleView.setOnClickListener(clickListener);

        iconView = findViewById(2131296653);
        clearButton = findViewById(2131296419);
        clearButton.setOnClickListener(clickListener);

        inputText = findViewById(2131296423);
        inputText.addTextChangedListener(textWatcher);

        countView = findViewById(2131296701);
        // focusInput opens the keyboard on the input as soon as the views exist.
        focusInput();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void clearInput() {
        inputText.getEditableText().clear();
    }

    @Override
    public String getInput() {
        return inputText.getText().toString().trim();
    }

    @Override
    public void hideClear() {
        // INVISIBLE keeps the clear control's space, so the layout does not shift as the control
        // appears and disappears.
        clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableSubmit() {
        titleView.setEnabled(true);
        titleView.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void disableSubmit() {
        titleView.setEnabled(false);
        // The enabled flag and the grey colour change together; enableSubmit restores both with
        // the accent colour.
        titleView.setTextColor(getResources().getColor(2131034151));
    }

    @Override
    public void showClear() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTheme() {
        Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(
                        getResources(),
                        2131166676,
                        getTheme());
        drawable.setTint(ThemeColors.getAccentColor());
        iconView.setImageDrawable(drawable);

        inputText.setCursorDrawable(ThemeColors.getCursorDrawableRes());
    }

    @Override
    public void focusInput() {
        KeyboardUtil.showKeyboard(inputText);
    }

    @Override
    public void hideCount() {
        countView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCount(int textCount) {
        // Shows the number as plain text: showCount(42) displays "42", and hideCount keeps the
        // label's space.
        countView.setVisibility(View.VISIBLE);
        countView.setText(String.valueOf(textCount));
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        if (focus) {
            // Refill the input with the current clipboard text whenever the window regains focus
            String text = ClipboardUtil.getClipboardText();
            // setText discards any typed text and fires textWatcher, so the presenter sees the
            // clipboard text as a change.
            inputText.setText(text);
            // The cursor goes to the end: clipboard text of 12 characters puts it at 12.
            inputText.setSelection(text.length());
        }
    }
}
