/*
 * Builds the screen where the user enters a Wi-Fi network name, picks a security mode and types a
 * password, and serves as the WifiView that a WifiPresenter drives. Clicks on the back, create,
 * clear, security-option and password-toggle views go to the one presenter by view id, and each
 * edit of the SSID field goes to it as text. The presenter answers through the overridden methods
 * here, which highlight an option, show or hide controls and return the inputs. onCreate runs
 * init, which assigns every view field before the presenter exists.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import contract.WifiView;
import app.barcode.presenter.WifiPresenter;
import theme.ThemeColors;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateWiFiActivity extends BaseActivity implements WifiView {

    private ImageView iconView;
    private InputText ssidInput;
    private ImageView clearButton;
    private TextView wpaOption;
    private TextView wepOption;
    private TextView noPasswordOption;
    private LinearLayout passwordLayout;
    private InputText passwordInput;
    private ImageView passwordToggle;
    private TextView createButton;
    private WifiPresenter presenter;

    /**
     * One listener serves every clickable view, so the view id is the only thing that tells the
     * presenter which control was pressed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onOptionSelected(view.getId());
        }
    };

    /**
     * Only onTextChanged does work, and it passes the whole current SSID text to the presenter,
     * not just the changed range.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            presenter.onTextChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Views first, presenter second: the presenter receives this, and its onResume runs only after
     * every view field has been looked up.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new WifiPresenter(this);
        presenter.onResume();
    }

    /**
     * Each findViewById depends on the layout set just before it. Only the SSID field gets the
     * text watcher, so password edits are not forwarded and are read only when getPassword is
     * called.
     */
    private void initViews() {
        setContentView(R.layout.activity_create_wifi);
        findViewById(R.id.ib_back).setOnClickListener(clickListener);
        createButton = findViewById(R.id.tv_create);
        createButton.setOnClickListener(clickListener);
        iconView = findViewById(R.id.iv_icon);
        ssidInput = findViewById(R.id.it_ssid);
        ssidInput.addTextChangedListener(textWatcher);
        clearButton = findViewById(R.id.ib_clear);
        clearButton.setOnClickListener(clickListener);
        wpaOption = findViewById(R.id.tv_wpa);
        wpaOption.setOnClickListener(clickListener);
        wepOption = findViewById(R.id.tv_wep);
        wepOption.setOnClickListener(clickListener);
        noPasswordOption = findViewById(R.id.tv_no_password);
        noPasswordOption.setOnClickListener(clickListener);
        passwordLayout = findViewById(R.id.ll_password);
        passwordInput = findViewById(R.id.it_password);
        passwordToggle = findViewById(R.id.ib_password_toggle);
        passwordToggle.setOnClickListener(clickListener);
        KeyboardUtil.showKeyboard(ssidInput);
    }

    /**
     * Puts all three security options back to no background and the default text color, so that
     * after a select method only one option stays highlighted.
     */
    private void resetSecurityOptions() {
        wpaOption.setBackground(null);
        wpaOption.setTextColor(getResources().getColor(R.color.text_default));
        wepOption.setBackground(null);
        wepOption.setTextColor(getResources().getColor(R.color.text_default));
        noPasswordOption.setBackground(null);
        noPasswordOption.setTextColor(getResources().getColor(R.color.text_default));
    }

    /**
     * Leading and trailing whitespace is kept, so " secret " is returned as " secret ".
     */
    @Override
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    /**
     * Highlights the no-password option with a new accent-colored shape whose corners are 20 dp
     * converted to pixels. The password row is set to GONE, so it takes no layout space.
     */
    @Override
    public void selectNoPassword() {
        resetSecurityOptions();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        noPasswordOption.setBackground(shape);
        noPasswordOption.setTextColor(getResources().getColor(R.color.button_text));
        passwordLayout.setVisibility(View.GONE);
    }

    /**
     * Surrounding spaces are removed, so "  Home  " is returned as "Home" and an entry of only
     * spaces becomes an empty string.
     */
    @Override
    public String getSsid() {
        return ssidInput.getText().toString().trim();
    }

    /**
     * Same highlight as selectNoPassword, but on the WEP option, and the password row becomes
     * visible.
     */
    @Override
    public void selectWep() {
        resetSecurityOptions();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        wepOption.setBackground(shape);
        wepOption.setTextColor(getResources().getColor(R.color.button_text));
        passwordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * A drawable is built from the vector resource on each call and tinted with the accent color,
     * and both input fields get the theme cursor color.
     */
    @Override
    public void applyTheme() {
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), R.drawable.create_wifi, getTheme());
        iconDrawable.setTint(ThemeColors.getAccentColor());
        iconView.setImageDrawable(iconDrawable);
        ssidInput.setCursorDrawable(ThemeColors.getCursorColor());
        passwordInput.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public void enableCreateButton() {
        createButton.setEnabled(true);
        createButton.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void disableCreateButton() {
        createButton.setEnabled(false);
        createButton.setTextColor(getResources().getColor(R.color.text_disabled));
    }

    @Override
    public void hideClearButton() {
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Clearing the editable fires the text watcher, so the presenter receives the empty text just
     * as if the user had deleted it.
     */
    @Override
    public void clearSsid() {
        ssidInput.getEditableText().clear();
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the characters in plain text, then puts the cursor after the last one (index 8 for an
     * 8-character password) so typing continues at the end.
     */
    @Override
    public void showPassword() {
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordInput.setSelection(passwordInput.getEditableText().length());
        passwordToggle.setImageResource(R.drawable.ic_visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Mirror of showPassword: it masks the characters, keeps the cursor at the end and shows the
     * visibility-off icon.
     */
    @Override
    public void hidePassword() {
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordInput.setSelection(passwordInput.getEditableText().length());
        passwordToggle.setImageResource(R.drawable.ic_visibility_off);
    }

    /**
     * Same highlight as selectWep, applied to the WPA option, with the password row shown.
     */
    @Override
    public void selectWpa() {
        resetSecurityOptions();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        wpaOption.setBackground(shape);
        wpaOption.setTextColor(getResources().getColor(R.color.button_text));
        passwordLayout.setVisibility(View.VISIBLE);
    }
}
