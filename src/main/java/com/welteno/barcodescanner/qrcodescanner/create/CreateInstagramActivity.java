package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.InstagramEditPresenter;
import app.editor.view.ImportScreen;
import theme.ThemeColors;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * Name or file entry screen with two tabs. Only the most recently styled tab is highlighted,
 * because both styling methods reset both tabs first.
 */
public class CreateInstagramActivity extends BaseActivity implements ImportScreen
{
    private TextView actionButton;
    private InputText inputText;
    private ImageView clearButton;
    private InstagramEditPresenter presenter;
    private TextView tabOne;
    private TextView tabTwo;
    private LinearLayout optionsOne;
    private LinearLayout optionsTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onPickFile()
    {
        inputText.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public void onPickImage()
    {
        // Both tabs are reset first, so exactly one ends up highlighted.
        resetTabStyles();

        // A new drawable is built on each call, so the two tabs never share one mutable
        // background. The radius is 20 dp converted to pixels for the current density.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getPrimaryColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

        tabOne.setBackground(gradientDrawable);
        tabOne.setTextColor(getResources().getColor(R.color.activeText));

        inputText.setHint(R.string.profile_name);

        // Name mode hides both import option rows. The file tab shows them again.
        optionsOne.setVisibility(View.GONE);
        optionsTwo.setVisibility(View.GONE);
    }

    @Override
    public void onCancelImport()
    {
        actionButton.setEnabled(true);
        actionButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void onImportDone()
    {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.create_button_inactive));
    }

    @Override
    public void showImportError()
    {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void showImportProgress()
    {
        // Clearing fires the text watcher, so the presenter sees the empty input.
        inputText.getEditableText().clear();
    }

    @Override
    public void hideImportProgress()
    {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getImportPath()
    {
        // The text is trimmed: "  abc " gives "abc", and blank input gives an empty string.
        return inputText.getText().toString().trim();
    }


    @Override
    public Activity getActivity()
    {
        return this;
    }

    private void init()
    {
        initViews();
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new InstagramEditPresenter(this);
        presenter.onBackPressed();
    }

    private void initViews()
    {
        setContentView(R.layout.activity_create_instagram);

        // All these buttons share one listener, and the presenter tells them apart by view id.
        // Each id therefore has to be handled there.
        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_preview).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        findViewById(R.id.btn_skip).setOnClickListener(clickListener);
        findViewById(R.id.btn_hint).setOnClickListener(clickListener);
        findViewById(R.id.btn_retry).setOnClickListener(clickListener);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(clickListener);

        tabOne = findViewById(R.id.tab_name);
        tabOne.setOnClickListener(clickListener);

        tabTwo = findViewById(R.id.tab_file);
        tabTwo.setOnClickListener(clickListener);

        inputText = findViewById(R.id.input_name);
        inputText.addTextChangedListener(textWatcher);

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clickListener);

        optionsOne = findViewById(R.id.view_import_one);
        optionsTwo = findViewById(R.id.view_import_two);

        KeyboardUtil.showKeyboard(inputText);
    }

    private void resetTabStyles()
    {
        tabOne.setBackground(null);
        tabOne.setTextColor(getResources().getColor(R.color.inactiveText));

        tabTwo.setBackground(null);
        tabTwo.setTextColor(getResources().getColor(R.color.inactiveText));
    }

    @Override
    public void onConfirmImport()
    {
        resetTabStyles();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getPrimaryColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

        tabTwo.setBackground(gradientDrawable);
        tabTwo.setTextColor(getResources().getColor(R.color.activeText));

        inputText.setHint(R.string.profile_file);

        optionsOne.setVisibility(View.VISIBLE);
        optionsTwo.setVisibility(View.VISIBLE);
    }

    // The following methods append a fixed text to the input and move the cursor to its end.
    @Override
    public void onSkip()
    {
        String text = inputText.getText().toString() + getString(R.string.skipped);
        inputText.setText(text);
        // setText fires the text watcher with the whole new text and moves the cursor to the
        // start. Moving it to text.length() keeps further typing at the end. Each call appends the
        // suffix again, so repeated calls accumulate copies.
        inputText.setSelection(text.length());
    }

    @Override
    public void onClearImport()
    {
        String text = inputText.getText().toString() + getString(R.string.cleared);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void onPreview()
    {
        String text = inputText.getText().toString() + getString(R.string.previewed);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void onRetryImport()
    {
        String text = inputText.getText().toString() + getString(R.string.retried);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void showImportHint()
    {
        String text = inputText.getText().toString() + getString(R.string.hint_click_enter);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            presenter.onClick(view.getId());
        }
    };

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Receives the untrimmed text, including text set by the append methods above.
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
