/*
 * Builds a single-input PayPal entry screen with two tabs and hands it to SmsEditPresenter.
 * onCreate wires back, Save, both tabs and the clear button to one click listener and the input to
 * a watcher that forwards each change, then creates and starts the presenter. The presenter calls
 * back through CreatePaypalView to select a tab, which highlights it and swaps the input's hint.
 * It also toggles Save and the clear button, and reads or clears the trimmed input.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreatePaypalView;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

import app.barcode.presenter.SmsEditPresenter;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;
import theme.ThemeColors;

public class CreatePaypalActivity extends BaseActivity implements CreatePaypalView {

    private TextView             saveButton;
    private TextView             firstTab;
    private TextView             secondTab;
    private InputText            contentInput;
    private ImageView            clearButton;
    private SmsEditPresenter     presenter;
    /**
     * Tab clicks reach the presenter through this same listener with their view ids. This class
     * never selects a tab on its own.
     */
    private View.OnClickListener clickListener = v -> presenter.onClick(v.getId());
    private TextWatcher          textWatcher   = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            // Passes the full current text on each change, including the empty text after
            // clearContent.
            presenter.onTextChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };

    /**
     * Views first, so that both tabs and the input exist before the presenter can call
     * selectFirstTab or selectSecondTab.
     */
    private void init () {
        initViews ();
        initPresenter ();
    }

    private void initPresenter () {
        presenter = new SmsEditPresenter ( this );
        presenter.start ();
    }

    private void initViews () {
        setContentView ( R.layout.activity_create_paypal );
        findViewById ( R.id.back ).setOnClickListener ( clickListener );
        saveButton = findViewById ( R.id.action );
        saveButton.setOnClickListener ( clickListener );
        firstTab = findViewById ( R.id.paypal_me );
        firstTab.setOnClickListener ( clickListener );
        secondTab = findViewById ( R.id.paypal );
        secondTab.setOnClickListener ( clickListener );
        contentInput = findViewById ( R.id.sms_content );
        contentInput.addTextChangedListener ( textWatcher );
        clearButton = findViewById ( R.id.clear );
        clearButton.setOnClickListener ( clickListener );
        KeyboardUtil.showKeyboard ( contentInput );
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        init ();
    }

    @Override
    public Activity getActivity () {
        return this;
    }

    @Override
    public void disableSave () {
        saveButton.setEnabled ( false );
        saveButton.setTextColor ( getResources ().getColor ( R.color.black_30 ) );
    }

    @Override
    public void enableSave () {
        saveButton.setEnabled ( true );
        saveButton.setTextColor ( ThemeColors.getPrimaryColor () );
    }

    @Override
    public void hideClearButton () {
        clearButton.setVisibility ( View.GONE );
    }

    @Override
    public void clearContent () {
        contentInput.getEditableText ().clear ();
    }

    // Removes the highlight from both tabs
    private void resetTabs () {
        firstTab.setBackground ( null );
        firstTab.setTextColor ( getResources ().getColor ( R.color.blue_body_text ) );
        secondTab.setBackground ( null );
        secondTab.setTextColor ( getResources ().getColor ( R.color.blue_body_text ) );
    }

    @Override
    public void selectSecondTab () {
        resetTabs ();
        // A new rounded drawable in the primary colour is built on each call, so the highlight
        // uses the theme colour current at selection time.
        GradientDrawable drawable = new GradientDrawable ();
        drawable.setColor ( ThemeColors.getPrimaryColor () );
        drawable.setCornerRadius ( DisplayUtil.dpToPx ( 20.0F ) );
        secondTab.setBackground ( drawable );
        secondTab.setTextColor ( getResources ().getColor ( R.color.white ) );
        // The hint changes with the tab, so the empty field shows the address prompt while this
        // tab is selected.
        contentInput.setHint ( R.string.PayPal_address_content );
    }

    @Override
    public void showClearButton () {
        clearButton.setVisibility ( View.VISIBLE );
    }

    @Override
    public String getContent () {
        return contentInput.getText ().toString ().trim ();
    }

    @Override
    public void applyTheme () {
        contentInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
    }

    @Override
    public void selectFirstTab () {
        resetTabs ();
        GradientDrawable drawable = new GradientDrawable ();
        drawable.setColor ( ThemeColors.getPrimaryColor () );
        drawable.setCornerRadius ( DisplayUtil.dpToPx ( 20.0F ) );
        firstTab.setBackground ( drawable );
        firstTab.setTextColor ( getResources ().getColor ( R.color.white ) );
        contentInput.setHint ( R.string.PayPal_name_content );
    }
}
