/*
 * Collects a title and a URL for a bookmark code and lets a BookmarkPresenter drive the screen.
 * Each field has its own TextWatcher that reports changes to the presenter, and every clickable
 * control reports its view id to presenter.onOptionSelected. The presenter responds through the
 * view methods here: it reads trimmed field text, clears fields, shows or hides each clear
 * control, toggles submit, applies theming and appends preset strings to the URL. Views are set up
 * before the presenter is created and its onResume is called, so those callbacks find their fields
 * set.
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

import app.editor.view.SettingsScreen;
import app.barcode.presenter.BookmarkPresenter;
import theme.ThemeColors;
import app.util.KeyboardUtil;

/**
 * Activity for entering the fields of a bookmark code.
 */
public class CreateBookmarkActivity extends BaseActivity implements SettingsScreen {

    private BookmarkPresenter presenter;

    private ImageView iconView;

    private TextView submitButton;

    private InputText titleInput;
    private ImageView titleClear;
    private InputText urlInput;
    private ImageView urlClear;

    /**
     * One listener serves every clickable control. Only the view id reaches the presenter, which
     * maps it to an action, and presenter is read at click time.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onOptionSelected(view.getId());
        }
    };

    /**
     * Passes the whole current title on each change. urlWatcher does the same for the URL, so the
     * presenter gets each field through its own method.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onTitleChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher urlWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onUrlChanged(charSequence);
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
        presenter = new BookmarkPresenter(this);
        presenter.onResume();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492895);

        // These controls have no fields here; their clicks matter only through the id the
        // presenter receives.
        findViewById(2131296362).setOnClickListener(clickListener);
        findViewById(2131296648).setOnClickListener(clickListener);
        findViewById(2131297250).setOnClickListener(clickListener);
        findViewById(2131296443).setOnClickListener(clickListener);
        findViewById(2131297099).setOnClickListener(clickListener);

        // The submit control; disableSubmit and enableSubmit toggle its enabled state.
        submitButton = findViewById(2131296473);
        submitButton.setOnClickListener(clickListener);

        iconView = findViewById(2131296653);
        titleInput = findViewById(2131297186);
        titleInput.addTextChangedListener(titleWatcher);
        titleClear = findViewById(2131297184);
        titleClear.setOnClickListener(clickListener);

        urlInput = findViewById(2131297216);
        urlInput.addTextChangedListener(urlWatcher);
        urlClear = findViewById(2131297215);
        urlClear.setOnClickListener(clickListener);

        // The keyboard opens on the title field, so typing starts there.
        KeyboardUtil.showKeyboard(titleInput);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public String getTitleText() {
        // Both getters trim the text, so a field holding only spaces reads as an empty string.
        return titleInput.getText().toString().trim();
    }

    @Override
    public String getUrlText() {
        return urlInput.getText().toString().trim();
    }

    @Override
    public void clearTitle() {
        // Clearing the editable fires titleWatcher, so the presenter sees the empty title;
        // clearUrl does the same through urlWatcher.
        titleInput.getEditableText().clear();
    }

    @Override
    public void clearUrl() {
        urlInput.getEditableText().clear();
    }

    @Override
    public void hideUrlClear() {
        // GONE removes the control from the layout, unlike INVISIBLE, which keeps its space.
        urlClear.setVisibility(View.GONE);
    }

    @Override
    public void hideTitleClear() {
        titleClear.setVisibility(View.GONE);
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
        // Disabled and greyed; enableSubmit restores the enabled state and the accent colour.
        submitButton.setTextColor(getResources().getColor(2131034151));
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void applyIconAndCursor() {
        // The icon is tinted with the accent colour, and both inputs get the themed cursor.
        Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(getResources(),
                        2131166674,
                        getTheme());
        drawable.setTint(ThemeColors.getAccentColor());

        iconView.setImageDrawable(drawable);
        titleInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
        urlInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
    }

    @Override
    public void showTitleClear() {
        titleClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUrlClear() {
        urlClear.setVisibility(View.VISIBLE);
    }

    // The following methods append a preset string to the url input and move the cursor to its end.
    @Override
    public void appendSuffixThree() {
        // Focus moves to the URL field first, so the cursor set below sits in the focused field.
        urlInput.requestFocus();
        String text = urlInput.getText().toString() + getString(2131820737);
        // setText replaces the whole text and fires urlWatcher, so the presenter sees the URL with
        // the preset added.
        urlInput.setText(text);
        // The cursor goes to the end: a 5-character URL plus a 4-character preset puts it at 9.
        urlInput.setSelection(text.length());
    }

    @Override
    public void appendSuffixFour() {
        urlInput.requestFocus();
        String text = urlInput.getText().toString() + getString(2131820738);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    @Override
    public void appendSuffixOne() {
        urlInput.requestFocus();
        String text = urlInput.getText().toString() + getString(2131820735);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    @Override
    public void appendSuffixTwo() {
        urlInput.requestFocus();
        String text = urlInput.getText().toString() + getString(2131820736);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }
}
