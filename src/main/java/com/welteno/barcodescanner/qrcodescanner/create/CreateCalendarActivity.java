package com.welteno.barcodescanner.qrcodescanner.create;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

import app.editor.view.MainScreen;
import app.barcode.presenter.CalendarEditPresenter;
import theme.ThemeColors;
import app.util.KeyboardUtil;

/**
 * Activity for entering the fields of a calendar event code.
 */
public class CreateCalendarActivity extends BaseActivity implements MainScreen {

    private CalendarEditPresenter presenter;

    private ImageView iconView;

    private TextView titleView;

    private InputText titleInput;
    private ImageView titleClear;
    private InputText descInput;
    private ImageView descClear;
    private InputText locationInput;
    private ImageView locationClear;
    private InputText noteInput;
    private ImageView noteClear;

    private ImageView eventIcon;

    private TextView endDateText;
    private TextView startDateText;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onMenuItemSelected(view.getId());
        }
    };

    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Each input reports to one fixed presenter method; keep each watcher bound to the
            // same input when reordering fields.
            presenter.onUrlChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onNoteChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher locationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onLocationChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher noteWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onTitleChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * init views and presenter
     */
    private void init() {
        initViews();
        // Views before presenter: the watchers and date setters use views that must already be
        // assigned.
        initPresenter();
    }


    /**
     * init presenter
     */
    private void initPresenter() {
        presenter = new CalendarEditPresenter(this);
        // The presenter begins by building a default event, not with onResume.
        presenter.createDefaultEvent();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492896);

        // These five controls keep no field; their clicks reach the presenter only by view id.
        findViewById(2131296362).setOnClickListener(clickListener);
        findViewById(2131296338).setOnClickListener(clickListener);
        findViewById(2131297126).setOnClickListener(clickListener);
        findViewById(2131296548).setOnClickListener(clickListener);
        findViewById(2131296499).setOnClickListener(clickListener);

        // This view serves as the submit control; onFabClick and onDrawerClose toggle it.
        titleView = (TextView) findViewById(2131296473);
        titleView.setOnClickListener(clickListener);

        iconView = (ImageView) findViewById(2131296653);

        titleInput = (InputText) findViewById(2131297137);
        titleInput.addTextChangedListener(titleWatcher);
        titleClear = (ImageView) findViewById(2131297136);
        titleClear.setOnClickListener(clickListener);

        descInput = (InputText) findViewById(2131296948);
        descInput.addTextChangedListener(descWatcher);
        descClear = (ImageView) findViewById(2131296947);
        descClear.setOnClickListener(clickListener);

        eventIcon = (ImageView) findViewById(2131296339);

        startDateText = (TextView) findViewById(2131297127);
        endDateText = (TextView) findViewById(2131296549);

        locationInput = (InputText) findViewById(2131296724);
        locationInput.addTextChangedListener(locationWatcher);
        locationClear = (ImageView) findViewById(2131296723);
        locationClear.setOnClickListener(clickListener);

        noteInput = (InputText) findViewById(2131296500);
        noteInput.addTextChangedListener(noteWatcher);
        noteClear = (ImageView) findViewById(2131296498);
        noteClear.setOnClickListener(clickListener);

        KeyboardUtil.showKeyboard(titleInput);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public String getTitleText() {
        // Trimmed title text; blank input gives an empty string.
        return titleInput.getText().toString().trim();
    }

    @Override
    public void showHistoryTab() {
        // Clearing the description fires descWatcher with the empty text.
        descInput.getEditableText().clear();
    }

    @Override
    public void showScanTab() {
        descClear.setVisibility(View.VISIBLE);
    }

    @Override
    public String getSubtitleText() {
        // Trimmed note text.
        return noteInput.getText().toString().trim();
    }

    @Override
    public void showTemplateTab() {
        locationInput.getEditableText().clear();
    }

    @Override
    public void showCreateTab() {
        locationClear.setVisibility(View.GONE);
    }

    @Override
    public void showCreateList() {
        noteInput.getEditableText().clear();
    }

    @Override
    public void showSearch() {
        titleClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // INVISIBLE keeps the note clear button's space, while the other clear buttons use GONE.
        noteClear.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideEmptyState() {
        // A fixed event icon; onDrawerOpen swaps in the themed icon instead.
        eventIcon.setImageResource(2131166636);
    }

    @Override
    public void hideBanner() {
        descClear.setVisibility(View.GONE);
    }

    @Override
    public void onFabClick() {
        titleView.setEnabled(false);
        titleView.setTextColor(getResources().getColor(2131034151));
    }

    @Override
    public void onDrawerClose() {
        titleView.setEnabled(true);
        titleView.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void onDrawerOpen() {
        eventIcon.setImageResource(ThemeColors.getIconRes());
    }

    @Override
    public void applyTheme() {
        Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(getResources(),
                        2131166675,
                        getTheme());
        drawable.setTint(ThemeColors.getAccentColor());

        iconView.setImageDrawable(drawable);
        titleInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
        // Only the title and note inputs take the themed cursor here.
        noteInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
    }

    @Override
    public void showLocationClear() {
        locationClear.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCurrentTag() {
        // Trimmed description text.
        return descInput.getText().toString().trim();
    }

    @Override
    public String getSearchQuery() {
        // Trimmed location text.
        return locationInput.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        titleClear.setVisibility(View.GONE);
    }

    @Override
    public void onPageChanged() {
        // Only the first focused input, checked in the order title, description, location, note,
        // has its keyboard hidden; with none focused nothing happens.
        if (titleInput.hasFocus()) {
            KeyboardUtil.hideKeyboard(titleInput);
        } else if (descInput.hasFocus()) {
            KeyboardUtil.hideKeyboard(descInput);
        } else if (locationInput.hasFocus()) {
            KeyboardUtil.hideKeyboard(locationInput);
        } else if (noteInput.hasFocus()) {
            KeyboardUtil.hideKeyboard(noteInput);
        }
    }

    @Override
    public void onPageScrolled() {
        // The keyboard always opens on the note input.
        KeyboardUtil.showKeyboard(noteInput);
    }

    @Override
    public void showBanner() {
        // Clearing the title fires titleWatcher with the empty text.
        titleInput.getEditableText().clear();
    }

    @Override
    public void showToast(String s) {
        // Writes s into the end date label.
        endDateText.setText(s);
    }

    @Override
    public void setDateText(String s) {
        startDateText.setText(s);
    }

    @Override
    public void onTabSelected() {
        noteClear.setVisibility(View.VISIBLE);
    }
}
