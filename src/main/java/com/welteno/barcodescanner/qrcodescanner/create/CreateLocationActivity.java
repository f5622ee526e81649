/*
 * Screen that collects a latitude and a longitude in two fields and hands them to a
 * LocationEditPresenter. Each field has its own TextWatcher, which calls a separate presenter
 * method, and its own clear button. Back, action and both clear buttons share one click listener
 * that forwards only the view id. The presenter calls back through PermissionScreen to enable or
 * disable submit, show or hide either clear button, empty one field or read one field's trimmed
 * text.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.LocationEditPresenter;
import app.editor.view.PermissionScreen;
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

/**
 * Two-field screen. latitudeInput holds latitude and longitudeInput holds longitude, and each has
 * its own watcher and clear button.
 */
public class CreateLocationActivity extends BaseActivity implements PermissionScreen
{
    private TextView actionButton;
    private ImageView logoView;
    private InputText latitudeInput;
    private ImageView latitudeClearButton;
    private InputText longitudeInput;
    private ImageView longitudeClearButton;
    private LocationEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void hideLongitudeClear()
    {
        // Acts on the longitude clear button; showLongitudeClear shows it again.
        longitudeClearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearLatitudeInput()
    {
        // Clearing fires latitudeWatcher, so the presenter is told the latitude is now empty.
        latitudeInput.getEditableText().clear();
    }

    @Override
    public void clearLongitudeInput()
    {
        // Clears the longitude field, and longitudeWatcher then reports the empty text.
        longitudeInput.getEditableText().clear();
    }

    @Override
    public String getLatitudeText()
    {
        // Trimmed at both ends, so " 48.1 " reads as "48.1" and a field of only spaces reads as
        // empty.
        return latitudeInput.getText().toString().trim();
    }

    @Override
    public void showLongitudeClear()
    {
        longitudeClearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLatitudeClear()
    {
        latitudeClearButton.setVisibility(View.GONE);
    }

    @Override
    public String getLongitudeText()
    {
        return longitudeInput.getText().toString().trim();
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void applyTheme()
    {
        // The logo is tinted with the primary colour, the same colour enableSubmit gives the
        // button label.
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_location_active, getTheme());
        drawable.setTint(ThemeColors.getPrimaryColor());
        logoView.setImageDrawable(drawable);

        // Both fields get the theme cursor. Theming only one would leave the other with its
        // default cursor.
        latitudeInput.setCursorDrawable(ThemeColors.getCursorColor());
        longitudeInput.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public void enableSubmit()
    {
        actionButton.setEnabled(true);
        actionButton.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void disableSubmit()
    {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.create_button_inactive));
    }

    @Override
    public void showLatitudeClear()
    {
        latitudeClearButton.setVisibility(View.VISIBLE);
    }

    private void init()
    {
        // Views are bound before the presenter starts, so callbacks made during start() find both
        // fields and both clear buttons assigned.
        initViews();
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new LocationEditPresenter(this);
        presenter.start();
    }

    private void initViews()
    {
        setContentView(R.layout.activity_create_location);

        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(clickListener);

        logoView = findViewById(R.id.img_logo);

        // input_lat pairs with latitudeWatcher and input_lon with longitudeWatcher, and the
        // presenter gets a separate callback for each field.
        latitudeInput = findViewById(R.id.input_lat);
        latitudeInput.addTextChangedListener(latitudeWatcher);

        latitudeClearButton = findViewById(R.id.btn_clear_lat);
        // Both clear buttons use the same listener, so only their ids, btn_clear_lat and
        // btn_clear_lon, tell the presenter which field to clear.
        latitudeClearButton.setOnClickListener(clickListener);

        longitudeInput = findViewById(R.id.input_lon);
        longitudeInput.addTextChangedListener(longitudeWatcher);

        longitudeClearButton = findViewById(R.id.btn_clear_lon);
        longitudeClearButton.setOnClickListener(clickListener);

        // The keyboard opens on the latitude field, the first of the pair.
        KeyboardUtil.showKeyboard(latitudeInput);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // A single handler serves four views and forwards only the id.
            presenter.onClick(view.getId());
        }
    };

    private TextWatcher latitudeWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Latitude edits arrive here and longitude edits go to longitudeWatcher. Swapping
            // the watchers would feed one field's text to the other field's handler.
            presenter.onLatitudeChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };

    private TextWatcher longitudeWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Passes the raw longitude text, whereas getLongitudeText returns it trimmed.
            presenter.onLongitudeChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
