/*
 * Builds a Pinterest entry screen on the same CreatePhoneView contract used by the phone screen.
 * Clicks on back, Save and clear go to presenter.onClick by view id, and every text change goes to
 * presenter.onTextChanged. The presenter calls back to toggle Save and the clear button, clear the
 * input and read its trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreatePhoneView;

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

import app.barcode.presenter.CreatePhonePresenter;
import app.util.KeyboardUtil;
import theme.ThemeColors;

/**
 * Single-field form for Pinterest content, driven by CreatePhonePresenter. The input reuses
 * the sms_content view id.
 */
public class CreatePinterestActivity extends BaseActivity implements CreatePhoneView {

    private TextView                 saveButton;
    private InputText                contentInput;
    private ImageView                clearButton;
    private CreatePhonePresenter     presenter;
    /**
     * One listener for back, Save and clear. The presenter tells them apart by view id.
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
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };

    private void init () {
        initViews ();
        initPresenter ();
    }

    private void initPresenter () {
        // Unlike the phone screen, this passes 8 and a Pinterest base URL to the presenter. How
        // those values are used is decided inside CreatePhonePresenter.
        presenter = new CreatePhonePresenter ( this, 8, "https://www.pinterest.com/" );
        presenter.start();
    }

    private void initViews () {
        setContentView ( R.layout.activity_create_pinterest );
        findViewById ( R.id.back ).setOnClickListener ( clickListener );
        saveButton = findViewById ( R.id.action );
        saveButton.setOnClickListener ( clickListener );
        contentInput = findViewById ( R.id.sms_content );
        contentInput.addTextChangedListener ( textWatcher );
        clearButton = findViewById ( R.id.clear );
        clearButton.setOnClickListener ( clickListener );
        // Runs before the presenter is created. It only touches contentInput.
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
        // GONE removes the clear button's space, matching the phone screen.
        clearButton.setVisibility ( View.GONE );
    }

    @Override
    public void clearContent () {
        contentInput.getEditableText ().clear ();
    }

    @Override
    public void showClearButton () {
        clearButton.setVisibility ( View.VISIBLE );
    }

    @Override
    public String getContent () {
        // Trimmed before it is returned, so leading and trailing spaces never reach the presenter.
        return contentInput.getText ().toString ().trim ();
    }

    @Override
    public void applyTheme () {
        contentInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
    }
}
