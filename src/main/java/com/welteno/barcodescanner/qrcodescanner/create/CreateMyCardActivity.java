/*
 * Builds the card form screen. onCreate lays out six field inputs, each with its clear button,
 * then creates MyCardEditPresenter and calls start. After that, each keystroke goes to the
 * presenter's change method for that field, and each click goes to presenter.onClick with the view
 * id. The presenter calls back into the SearchScreen methods to toggle clear buttons, enable or
 * disable Save, read trimmed field text, clear fields, move the keyboard and show the name text.
 * The views are looked up once and shared by all callbacks, so initViews must run before any
 * callback.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.SearchScreen;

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

import app.barcode.presenter.MyCardEditPresenter;
import app.util.KeyboardUtil;
import theme.ThemeColors;

/**
 * Form for a card with company, address, email, title, name and phone fields. Every edit and click
 * is forwarded to MyCardEditPresenter, which drives the form through the SearchScreen callbacks
 * below.
 */
public class CreateMyCardActivity extends BaseActivity implements SearchScreen {

    /**
     * Created in initPresenter after initViews. The click lambda and every watcher dereference it,
     * so it must be set before the first edit or click reaches them.
     */
    private MyCardEditPresenter presenter;

    /**
     * Save button (view id action). Its enabled state and text colour are switched together by
     * enableSubmit and disableSubmit.
     */
    private TextView                   saveButton;
    private ImageView                  iconView;
    private InputText                  companyInput;
    private ImageView                  companyClear;
    private InputText                  addressInput;
    private ImageView                  addressClear;
    private InputText                  emailInput;
    private ImageView                  emailClear;
    private InputText                  titleInput;
    private ImageView                  titleClear;
    private InputText                  nameInput;
    private ImageView                  nameClear;
    private TextView                   namePlaceholder;
    private InputText                  phoneInput;
    private ImageView                  phoneClear;
    /**
     * One listener serves back, delete, phone_more, Save and all six clear buttons. The presenter
     * tells them apart only by view id, so these ids must stay distinct in the layout.
     */
    private View.OnClickListener clickListener = v -> presenter.onClick(v.getId());
    /**
     * Each field watcher forwards the whole current text on every change to its matching presenter
     * method, and leaves beforeTextChanged and afterTextChanged empty. Typing 'ab' sends 'a', then
     * 'ab'.
     */
    private TextWatcher companyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onCompanyChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };
    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onAddressChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onEmailChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onTitleChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }

    };
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onNameChanged ( s );
        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

        }

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            presenter.onPhoneChanged ( s );

        }

        @Override
        public void afterTextChanged ( Editable s ) {

        }
    };

    /**
     * Views come first, then the presenter. initViews only wires listeners and sets no text, so no
     * watcher fires while presenter is still null, and the views exist by the time presenter.start
     * runs.
     */
    private void init () {
        initViews ();
        initPresenter ();
    }

    private void initPresenter () {
        presenter = new MyCardEditPresenter ( this );
        presenter.start ();
    }

    private void initViews () {
        // Must come before every findViewById below, since they search this layout.
        setContentView ( R.layout.activity_mycard_create );

        findViewById ( R.id.back ).setOnClickListener ( clickListener );
        findViewById ( R.id.delete ).setOnClickListener ( clickListener );
        findViewById ( R.id.phone_more ).setOnClickListener ( clickListener );
        saveButton = findViewById ( R.id.action );
        saveButton.setOnClickListener ( clickListener );
        iconView = findViewById ( R.id.icon );

        companyInput = findViewById ( R.id.company_input );
        companyInput.addTextChangedListener ( companyWatcher );

        companyClear = findViewById ( R.id.company_clear );
        companyClear.setOnClickListener ( clickListener );

        addressInput = findViewById ( R.id.address_input );
        addressInput.addTextChangedListener ( addressWatcher );

        addressClear = findViewById ( R.id.address_clear );
        addressClear.setOnClickListener ( clickListener );

        emailInput = findViewById ( R.id.phone_content );
        emailInput.addTextChangedListener ( emailWatcher );

        emailClear = findViewById ( R.id.email_clear );
        emailClear.setOnClickListener ( clickListener );

        titleInput = findViewById ( R.id.title_input );
        titleInput.addTextChangedListener ( titleWatcher );

        titleClear = findViewById ( R.id.title_clear );
        titleClear.setOnClickListener ( clickListener );

        nameInput = findViewById ( R.id.name_input );
        nameInput.addTextChangedListener ( nameWatcher );

        nameClear = findViewById ( R.id.name_clear );
        nameClear.setOnClickListener ( clickListener );

        // Text passed to showName is shown in this view.
        namePlaceholder = findViewById ( R.id.name_placeholder );

        phoneInput = findViewById ( R.id.phone_input );
        phoneInput.addTextChangedListener ( phoneWatcher );

        phoneClear = findViewById ( R.id.phone_clear );
        phoneClear.setOnClickListener ( clickListener );

        // Asks KeyboardUtil to show the keyboard for the company field, the first field of the
        // form, once all inputs are wired.
        KeyboardUtil.showKeyboard ( companyInput );

    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        init ();
    }

    @Override
    public Activity getActivity () {
        // The presenter reaches Activity services through the view interface, and this returns the
        // same activity instance.
        return this;
    }

    @Override
    public void applyTheme () {
        Drawable drawable = VectorDrawableCompat.create ( getResources (), R.drawable.ic_my_card, getTheme ());
        drawable.setTint ( ThemeColors.getPrimaryColor () );
        iconView.setImageDrawable ( drawable );

        companyInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
        addressInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
        emailInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
        titleInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
        nameInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
        phoneInput.setCursorDrawable ( ThemeColors.getCursorDrawable () );
    }

    /**
     * Save is dimmed with black_30 text as well as disabled, and enableSubmit restores both.
     * Changing only one leaves the button's look and state out of step.
     */
    @Override
    public void disableSubmit () {
        saveButton.setEnabled ( false );
        saveButton.setTextColor ( getResources ().getColor ( R.color.black_30 ) );
    }

    @Override
    public void enableSubmit () {
        saveButton.setEnabled ( true );
        // The enabled colour comes from the theme's primary colour rather than a fixed resource,
        // so an enabled Save follows the current theme.
        saveButton.setTextColor ( ThemeColors.getPrimaryColor () );
    }

    @Override
    public void showAddressClear () {
        addressClear.setVisibility ( View.VISIBLE );
    }

    @Override
    public void clearCompanyInput () {
        // Clearing the Editable counts as a text change. The field's watcher fires and the
        // presenter receives the empty text, the same path as the user deleting it. The other
        // clear methods behave the same way.
        companyInput.getEditableText ().clear ();
    }

    @Override
    public String getAddressText () {
        // The text is trimmed before it is returned: '  Main St ' gives 'Main St', and an input of
        // only spaces gives an empty string. All the getText methods here work this way.
        return addressInput.getText ().toString ().trim ();
    }

    @Override
    public void showEmailClear () {
        emailClear.setVisibility ( View.VISIBLE );
    }

    @Override
    public String getEmailText () {
        return emailInput.getText ().toString ().trim ();
    }

    @Override
    public void hideEmailClear () {
        emailClear.setVisibility ( View.GONE );
    }

    @Override
    public void clearEmailInput () {
        emailInput.getEditableText ().clear ();
    }

    @Override
    public void showCompanyClear () {
        companyClear.setVisibility ( View.VISIBLE );
    }

    @Override
    public void hideTitleClear () {
        titleClear.setVisibility ( View.GONE );
    }

    @Override
    public void focusPhoneInput () {
        // Focus moves to the phone field only through KeyboardUtil.showKeyboard. Nothing here
        // requests focus directly.
        KeyboardUtil.showKeyboard ( phoneInput );
    }

    @Override
    public void hideAddressClear () {
        addressClear.setVisibility ( View.GONE );
    }

    @Override
    public void showPhoneClear () {
        phoneClear.setVisibility ( View.VISIBLE );
    }

    // Hides the keyboard of whichever input currently has focus
    @Override
    public void hideKeyboard () {
        // Only the first focused input is handled, checked in the order company, address, email,
        // title, name, phone. If none has focus, nothing is done.
        if ( companyInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( companyInput );
        } else if ( addressInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( addressInput );
        } else if ( emailInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( emailInput );
        } else if ( titleInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( titleInput );
        } else if ( nameInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( nameInput );
        } else if ( phoneInput.hasFocus () ) {
            KeyboardUtil.hideKeyboard ( phoneInput );
        }
    }

    @Override
    public String getPhoneText () {
        return phoneInput.getText ().toString ().trim ();
    }

    @Override
    public String getTitleText () {
        return titleInput.getText ().toString ().trim ();
    }

    @Override
    public String getCompanyText () {
        return companyInput.getText ().toString ().trim ();
    }

    @Override
    public void hidePhoneClear () {
        // The phone clear button becomes INVISIBLE and keeps its layout space. The other hide
        // methods here use GONE, which removes the space.
        phoneClear.setVisibility ( View.INVISIBLE );
    }

    @Override
    public void hideCompanyClear () {
        companyClear.setVisibility ( View.GONE );
    }

    @Override
    public void hideNameClear () {
        nameClear.setVisibility ( View.GONE );
    }

    @Override
    public void showNameClear () {
        nameClear.setVisibility ( View.VISIBLE );
    }

    @Override
    public void showTitleClear () {
        titleClear.setVisibility ( View.VISIBLE );
    }

    @Override
    public void clearPhoneInput () {
        phoneInput.getEditableText ().clear ();
    }

    @Override
    public void clearNameInput () {
        nameInput.getEditableText ().clear ();
    }

    @Override
    public void clearAddressInput () {
        addressInput.getEditableText ().clear ();
    }

    @Override
    public void clearTitleInput () {
        titleInput.getEditableText ().clear ();
    }

    @Override
    public String getNameText () {
        return nameInput.getText ().toString ().trim ();
    }

    @Override
    public void showName ( String name ) {
        namePlaceholder.setText ( name );
    }

}
