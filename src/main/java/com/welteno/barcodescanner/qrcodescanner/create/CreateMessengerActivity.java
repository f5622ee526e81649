/*
 * Single-field screen that passes one line of text to a UrlEditPresenter, which controls the
 * action and clear buttons through LinkedInView. It follows the same flow as the LinkedIn screen:
 * bind views, then create and start the presenter, then forward taps as view ids and edits as
 * text. The only difference in behaviour lies in the fixed string given to the presenter at
 * creation.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.UrlEditPresenter;
import app.editor.view.LinkedInView;
import theme.ThemeColors;
import app.util.KeyboardUtil;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * Single-field entry screen. Every view change comes from the presenter through the LinkedInView
 * callbacks.
 */
public class CreateMessengerActivity extends BaseActivity implements LinkedInView
{
    private TextView actionButton;
    private InputText inputText;
    private ImageView clearButton;
    private UrlEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void enableAction()
    {
        // Enabling sets the primary text colour. disableAction switches back to the inactive
        // colour resource.
        actionButton.setEnabled(true);
        actionButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void disableAction()
    {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.create_button_inactive));
    }

    @Override
    public void hideClear()
    {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearInput()
    {
        // Clearing fires textWatcher, so the presenter sees the empty text.
        inputText.getEditableText().clear();
    }

    @Override
    public void showClear()
    {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInputText()
    {
        // Trimmed at both ends, so "  name " reads as "name". onTextChanged passes the untrimmed
        // text instead.
        return inputText.getText().toString().trim();
    }

    @Override
    public void applyTheme()
    {
        inputText.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    private void init()
    {
        // Views are assigned before the presenter starts, so any callback from start() finds them
        // set.
        initViews();
        initPresenter();
    }

    private void initPresenter()
    {
        // The presenter also gets a fixed string as a second argument, where the LinkedIn screen
        // builds it from the view alone.
        presenter = new UrlEditPresenter(this, "https://m.me/");
        presenter.start();
    }

    private void initViews()
    {
        // The layout must be in place before the ids below can be found.
        setContentView(R.layout.activity_create_messenger);

        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(clickListener);

        inputText = findViewById(R.id.input_name);
        inputText.addTextChangedListener(textWatcher);

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clickListener);

        // The keyboard opens on the only field straight away.
        KeyboardUtil.showKeyboard(inputText);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Back, action and clear reach the presenter only as their view ids.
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
            // Each change to the field sends the full current text to the presenter.
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
