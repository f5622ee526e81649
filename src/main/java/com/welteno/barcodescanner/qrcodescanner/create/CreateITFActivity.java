/*
 * Screen for the ITF entry: it collects one line of text and leaves every decision to a
 * BarcodeEditPresenter. onCreate binds the views, then builds and starts the presenter with this
 * activity as its BarcodeEditScreen. Taps reach the presenter as a view id and edits as the
 * changed text. The presenter answers through the screen callbacks, which toggle the action
 * button, show or hide the clear button, empty the field or apply theme colours.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.BarcodeEditPresenter;
import app.editor.view.BarcodeEditScreen;
import theme.ThemeColors;
import app.util.KeyboardUtil;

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

public class CreateITFActivity extends BaseActivity implements BarcodeEditScreen
{
    private TextView actionButton;
    private ImageView logoView;
    private InputText inputText;
    private ImageView clearButton;
    private BarcodeEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void disableAction()
    {
        // Disabling greys the label with the inactive colour resource, and enableAction restores
        // the primary colour, so the label colour follows the enabled state.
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
        // Clearing the editable fires textWatcher, so the presenter then receives the empty text.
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
        // Whitespace at both ends is trimmed, so "  12 " reads as "12" and a field of only spaces
        // reads as empty. The watcher, by contrast, passes the untrimmed text.
        return inputText.getText().toString().trim();
    }

    @Override
    public void applyTheme()
    {
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_itf, getTheme());
        drawable.setTint(ThemeColors.getPrimaryColor());
        logoView.setImageDrawable(drawable);

        inputText.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public void enableAction()
    {
        actionButton.setEnabled(true);
        actionButton.setTextColor(ThemeColors.getPrimaryColor());
    }


    @Override
    public Activity getActivity()
    {
        return this;
    }

    private void init()
    {
        // Views are bound before the presenter is created and started, so any callback it makes
        // during start() finds these fields set. With the order swapped, they would still be null.
        initViews();
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new BarcodeEditPresenter(this);
        presenter.start();
    }

    private void initViews()
    {
        // The layout has to be set before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.activity_create_itf);

        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(clickListener);

        logoView = findViewById(R.id.img_logo);

        inputText = findViewById(R.id.input_content);
        inputText.addTextChangedListener(textWatcher);

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clickListener);

        KeyboardUtil.showKeyboard(inputText);
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so this listener
     * exists when initViews attaches it even though it is declared lower down.
     */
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
            // Each change, whether typing, pasting or clearing, sends the full current text to the
            // presenter.
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
