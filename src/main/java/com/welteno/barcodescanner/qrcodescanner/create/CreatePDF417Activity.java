/*
 * Builds the single-field PDF417 entry screen and hands it to WideBarcodeEditPresenter. onCreate
 * sets the layout, wires back, more, Save and clear to one click listener and the content input to
 * a watcher, opens the keyboard, then creates and starts the presenter. The presenter then drives
 * the screen through CreatePDF417View: it enables or disables Save, shows or hides the clear
 * button and the count, clears the input and reads its trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreatePDF417View;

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

import app.barcode.presenter.WideBarcodeEditPresenter;
import app.util.KeyboardUtil;
import theme.ThemeColors;

public class CreatePDF417Activity extends BaseActivity implements CreatePDF417View {

    private WideBarcodeEditPresenter presenter;
    private TextView                 saveButton;
    private TextView                 countView;
    private ImageView                iconView;
    private InputText                contentInput;
    private ImageView                clearButton;
    /**
     * Back, more, Save and clear all share this listener, and the presenter branches on the view
     * id.
     */
    private View.OnClickListener clickListener = v -> presenter.onClick(v.getId());
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            // Sends the full current text on every change, including the empty text that
            // clearContent produces.
            presenter.onTextChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };

    /**
     * The views must exist before the presenter is created, because the presenter's callbacks use
     * them.
     */
    private void init () {
        initViews ();
        initPresenter ();
    }

    private void initPresenter () {
        presenter = new WideBarcodeEditPresenter ( this );
        presenter.start ();
    }

    private void initViews () {
        setContentView ( R.layout.activity_create_pdf417 );
        findViewById ( R.id.back ).setOnClickListener ( clickListener );
        findViewById ( R.id.more ).setOnClickListener ( clickListener );
        saveButton = findViewById ( R.id.action );
        saveButton.setOnClickListener ( clickListener );
        iconView = findViewById ( R.id.icon );
        clearButton = findViewById ( R.id.clear );
        clearButton.setOnClickListener ( clickListener );
        contentInput = findViewById ( R.id.PDF417_content );
        contentInput.addTextChangedListener ( textWatcher );
        countView = findViewById ( R.id.countdown );

        // Called before initPresenter. It only touches contentInput, so it needs no presenter.
        showKeyboard ();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        init ();
    }

    @Override
    public void disableSave () {
        saveButton.setEnabled ( false );
        // Save is greyed out with black_30 as well as disabled, and enableSave restores both, so
        // the look and the state stay in step.
        saveButton.setTextColor ( getResources ().getColor ( R.color.black_30 ) );
    }

    @Override
    public void enableSave () {
        saveButton.setEnabled ( true );
        saveButton.setTextColor ( ThemeColors.getPrimaryColor () );
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility (View.VISIBLE);
    }

    @Override
    public void hideClearButton () {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        clearButton.setVisibility ( View.INVISIBLE );
    }

    @Override
    public void clearContent () {
        contentInput.getEditableText ().clear ();
    }

    @Override
    public Activity getActivity () {
        return this;
    }

    @Override
    public void showCount ( int count ) {
        // The view is made visible on each call, so a count shown after hideCount reappears. The
        // number is written as decimal text: 42 gives '42'.
        countView.setVisibility ( View.VISIBLE );
        countView.setText ( String.valueOf ( count ) );
    }

    @Override
    public void hideCount () {
        countView.setVisibility ( View.INVISIBLE );
    }

    @Override
    public void applyTheme () {
        Drawable drawable = VectorDrawableCompat.create ( getResources (), R.drawable.ic_pdf417, getTheme () );
        drawable.setTint ( ThemeColors.getPrimaryColor () );
        iconView.setImageDrawable ( drawable );
        contentInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
    }

    @Override
    public String getContent () {
        // Trimmed before it is returned: '  abc ' gives 'abc', and only spaces give an empty
        // string.
        return contentInput.getText ().toString ().trim ();
    }

    @Override
    public void showKeyboard () {
        KeyboardUtil.showKeyboard ( contentInput );
    }
}
