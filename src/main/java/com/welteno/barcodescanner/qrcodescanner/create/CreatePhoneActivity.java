/*
 * Builds the single-field phone entry screen. onCreate sets the layout, wires back, Save and clear
 * to one click listener and the input to a watcher, shows the keyboard for the input, then creates
 * and starts CreatePhonePresenter with only this view. The presenter receives every text change
 * and click id, and calls back through CreatePhoneView to switch Save on or off, toggle the clear
 * button, clear the input and read its trimmed text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreatePhoneView;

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

import app.barcode.presenter.CreatePhonePresenter;
import app.util.KeyboardUtil;
import theme.ThemeColors;

public class CreatePhoneActivity extends BaseActivity implements CreatePhoneView {

    private TextView                 saveButton;
    private ImageView                iconView;
    private InputText                contentInput;
    private ImageView                clearButton;
    private CreatePhonePresenter     presenter;
    /**
     * Back, Save and clear share this listener, and the presenter branches on the view id.
     */
    private View.OnClickListener clickListener = v -> presenter.onClick(v.getId());
    private TextWatcher          textWatcher   = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            // Forwards the full text on every change. clearContent also ends up here, with empty
            // text.
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };

    /**
     * initViews runs before the presenter exists. It sets no text, so the watcher cannot fire
     * while presenter is still null.
     */
    private void init () {
        initViews ();
        initPresenter ();
    }

    private void initPresenter () {
        presenter = new CreatePhonePresenter ( this );
        presenter.start();
    }

    private void initViews () {
        setContentView ( R.layout.activity_create_phone );
        findViewById ( R.id.back ).setOnClickListener ( clickListener );
        saveButton = findViewById ( R.id.action );
        saveButton.setOnClickListener ( clickListener );
        iconView = findViewById ( R.id.icon );
        contentInput = findViewById ( R.id.phone_content );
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
        // Disabling also greys the text with black_30, and enableSave puts back the primary
        // colour. Both must change together.
        saveButton.setTextColor ( getResources ().getColor ( R.color.black_30 ) );
    }

    @Override
    public void enableSave () {
        saveButton.setEnabled ( true );
        saveButton.setTextColor ( ThemeColors.getPrimaryColor () );
    }

    @Override
    public void hideClearButton () {
        // GONE removes the button's space from the layout.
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
        // Trimmed: ' 555 123 ' gives '555 123', and only spaces give an empty string.
        return contentInput.getText ().toString ().trim ();
    }

    @Override
    public void applyTheme () {
        Drawable drawable = VectorDrawableCompat.create ( getResources (), R.drawable.ic_phone_number, getTheme () );
        drawable.setTint ( ThemeColors.getPrimaryColor () );
        iconView.setImageDrawable ( drawable );
        contentInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
    }
}
