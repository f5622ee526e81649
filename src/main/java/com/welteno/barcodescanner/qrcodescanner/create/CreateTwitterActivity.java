/*
 * Runs a text-entry screen with two tabs, a row of option views and a submit button, and leaves
 * every decision to TwitterPresenter. onCreate binds the views first, then creates and starts the
 * presenter. After that, each click reaches the presenter as a view id and each edit as the new
 * text. The presenter answers through the CameraScreen methods here. These switch the highlighted
 * tab and the panel visibility, append fixed strings to the input, show or hide the clear button,
 * and set the submit button's enabled state and color.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CameraScreen;

import app.barcode.presenter.TwitterPresenter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import theme.ThemeColors;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateTwitterActivity extends BaseActivity implements CameraScreen {

    private TwitterPresenter presenter;
    private TextView submitButton;
    private TextView nameTab;
    private TextView linkTab;
    private InputText inputText;
    private ImageView clearButton;
    private LinearLayout firstChipRow;
    private LinearLayout secondChipRow;

    /**
     * Views are bound before the presenter exists because every CameraScreen method here
     * dereferences the view fields. Any callback the presenter makes during start therefore needs
     * them already set.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * One listener serves every clickable view, and the presenter receives only the id. A new
     * button needs this listener, and the presenter must handle its id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClick(v.getId());
        }
    };


    /**
     * Only onTextChanged does anything. It fires for typing and also for the setText and clear
     * calls made by the append and clear methods, so the presenter sees those results too.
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
        presenter = new TwitterPresenter(this);
        presenter.start();
    }

    private void initViews() {
        // The layout must be inflated before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_create_twitter);

        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.scan).setOnClickListener(clickListener);
        findViewById(R.id.option1).setOnClickListener(clickListener);
        findViewById(R.id.option2).setOnClickListener(clickListener);
        findViewById(R.id.option3).setOnClickListener(clickListener);
        findViewById(R.id.option4).setOnClickListener(clickListener);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(clickListener);
        nameTab = findViewById(R.id.tab1);
        nameTab.setOnClickListener(clickListener);
        linkTab = findViewById(R.id.url);
        linkTab.setOnClickListener(clickListener);
        inputText = findViewById(R.id.input_text);
        inputText.addTextChangedListener(textWatcher);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clickListener);
        firstChipRow = findViewById(R.id.panel1);
        secondChipRow = findViewById(R.id.panel2);
        // Opens the soft keyboard on the input as soon as the screen is built.
        KeyboardUtil.showKeyboard(inputText);
    }

    /**
     * Removes the highlight and black text from both tabs, so each show method can then highlight
     * exactly one.
     */
    private void resetTabs() {
        nameTab.setBackground(null);
        nameTab.setTextColor(getResources().getColor(R.color.white));
        linkTab.setBackground(null);
        linkTab.setTextColor(getResources().getColor(R.color.white));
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

    // Highlights the second tab and shows the suffix panels.
    @Override
    public void showSecondTab() {
        resetTabs();

        // Builds a fresh rounded background in the current theme color on each call. The 20 dp
        // radius is converted to pixels for the device.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getThemeColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0f));
        linkTab.setBackground(gradientDrawable);
        linkTab.setTextColor(getResources().getColor(R.color.black));
        inputText.setHint(R.string.camera_text);

        firstChipRow.setVisibility(View.VISIBLE);
        secondChipRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendTemplateA() {
        // Appends by rebuilding the whole string and replacing the content. For example, "ab" plus
        // a 4-character resource string gives 6 characters, and the cursor is then put at 6, after
        // the addition.
        String text = inputText.getText().toString() + getString(R.string.twitter_camera);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void applyTheme() {
        // Only the cursor is themed here; tab and submit colors are set by their own methods when
        // they change.
        inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
    }

    // Highlights the first tab and hides the suffix panels.
    @Override
    public void showFirstTab() {
        resetTabs();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getThemeColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0f));
        nameTab.setBackground(gradientDrawable);
        nameTab.setTextColor(getResources().getColor(R.color.black));
        inputText.setHint(R.string.first_tab);

        firstChipRow.setVisibility(View.GONE);
        secondChipRow.setVisibility(View.GONE);
    }

    @Override
    public void enableSubmit() {
        // The text color follows the state: theme color while enabled, grey2 while disabled.
        submitButton.setEnabled(true);
        submitButton.setTextColor(ThemeColors.getThemeColor());
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.grey2));
    }

    @Override
    public void hideClearButton() {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearInput() {
        // Clearing the editable fires the text watcher with empty text, so the presenter hears of
        // it like a typed change.
        inputText.getEditableText().clear();
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInputText() {
        // Trims surrounding whitespace, so "  abc " is returned as "abc". The watcher, by
        // contrast, passes untrimmed text.
        return inputText.getText().toString().trim();
    }

    @Override
    public void appendTemplateB() {
        // Same append-and-move-cursor steps as appendTemplateA, with the twitter_copy string.
        String text = inputText.getText().toString() + getString(R.string.twitter_copy);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateC() {
        // Same steps with the twitter_search string; appendTemplateD and appendTemplateE differ
        // only in the string they add.
        String text = inputText.getText().toString() + getString(R.string.twitter_search);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateD() {
        String text = inputText.getText().toString() + getString(R.string.twitter_history);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateE() {
        String text = inputText.getText().toString() + getString(R.string.twitter_website);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }
}
