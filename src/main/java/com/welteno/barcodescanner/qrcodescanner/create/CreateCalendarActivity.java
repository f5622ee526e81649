/*
 * Collects the fields of a calendar event and lets a CalendarEditPresenter drive the screen. The
 * fields are a title, description, location and note, plus an all-day flag and start and end
 * dates. Each text field has its own TextWatcher that reports changes to the presenter, and every
 * clickable control reports its view id to presenter.onMenuItemSelected. The presenter is started
 * with createDefaultEvent after the views are built. It can then update the screen through the
 * view methods here: date labels, the all-day icon, clear controls, the submit control, theming
 * and the keyboard.
 */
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

    private TextView submitButton;

    private InputText titleInput;
    private ImageView titleClear;
    private InputText descInput;
    private ImageView descClear;
    private InputText locationInput;
    private ImageView locationClear;
    private InputText noteInput;
    private ImageView noteClear;

    private ImageView allDayIcon;

    private TextView endDateText;
    private TextView startDateText;

    /**
     * One listener serves every clickable control. The presenter gets only the view id, and it is
     * read at click time, so it can be assigned after the listener exists.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onMenuItemSelected(view.getId());
        }
    };

    /**
     * Each of the four watchers passes the whole current text of its own field to a matching
     * presenter method, so the presenter can tell which field changed.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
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

    private TextWatcher descWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            presenter.onDescriptionChanged(charSequence);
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
            presenter.onNoteChanged(charSequence);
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
        initPresenter();
    }


    /**
     * init presenter
     */
    private void initPresenter() {
        // createDefaultEvent runs after initViews, so any call back into setStartDateText,
        // setEndDateText or the icon setters finds startDateText, endDateText and allDayIcon set.
        presenter = new CalendarEditPresenter(this);
        presenter.createDefaultEvent();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492896);

        // These controls have no fields here; their clicks matter only through the id the
        // presenter receives.
        findViewById(2131296362).setOnClickListener(clickListener);
        findViewById(2131296338).setOnClickListener(clickListener);
        findViewById(2131297126).setOnClickListener(clickListener);
        findViewById(2131296548).setOnClickListener(clickListener);
        findViewById(2131296499).setOnClickListener(clickListener);

        // This view serves as the submit control; disableSubmit and enableSubmit toggle it.
        submitButton = findViewById(2131296473);
        submitButton.setOnClickListener(clickListener);

        iconView = findViewById(2131296653);

        titleInput = findViewById(2131297137);
        titleInput.addTextChangedListener(titleWatcher);
        titleClear = findViewById(2131297136);
        titleClear.setOnClickListener(clickListener);

        descInput = findViewById(2131296948);
        descInput.addTextChangedListener(descWatcher);
        descClear = findViewById(2131296947);
        descClear.setOnClickListener(clickListener);

        // allDayIcon and the two date labels get no listener here. They change through
        // setAllDayIconOn, setAllDayIconOff, setStartDateText and setEndDateText.
        allDayIcon = findViewById(2131296339);

        startDateText = findViewById(2131297127);
        endDateText = findViewById(2131296549);

        locationInput = findViewById(2131296724);
        locationInput.addTextChangedListener(locationWatcher);
        locationClear = findViewById(2131296723);
        locationClear.setOnClickListener(clickListener);

        noteInput = findViewById(2131296500);
        noteInput.addTextChangedListener(noteWatcher);
        noteClear = findViewById(2131296498);
        noteClear.setOnClickListener(clickListener);

        // The keyboard opens on the title field at start.
        KeyboardUtil.showKeyboard(titleInput);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public String getTitleText() {
        // The text getters trim, so a field holding only spaces reads as an empty string.
        return titleInput.getText().toString().trim();
    }

    @Override
    public void clearDescriptionText() {
        // Clearing the editable fires descWatcher, so the presenter sees the emptied description.
        // The other clear methods work the same way through their own watchers.
        descInput.getEditableText().clear();
    }

    @Override
    public void showDescriptionClear() {
        descClear.setVisibility(View.VISIBLE);
    }

    @Override
    public String getNoteText() {
        return noteInput.getText().toString().trim();
    }

    @Override
    public void clearLocationText() {
        locationInput.getEditableText().clear();
    }

    @Override
    public void hideLocationClear() {
        locationClear.setVisibility(View.GONE);
    }

    @Override
    public void clearNoteText() {
        noteInput.getEditableText().clear();
    }

    @Override
    public void showTitleClear() {
        titleClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteClear() {
        // INVISIBLE keeps the note clear control's space in the layout, while the other hide
        // methods use GONE and let the layout close up.
        noteClear.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAllDayIconOff() {
        // The fixed all-day off icon; setAllDayIconOn swaps in the themed icon instead.
        allDayIcon.setImageResource(2131166636);
    }

    @Override
    public void hideDescriptionClear() {
        descClear.setVisibility(View.GONE);
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
        // The enabled flag and the grey colour change together; enableSubmit restores both with
        // the accent colour.
        submitButton.setTextColor(getResources().getColor(2131034151));
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void setAllDayIconOn() {
        allDayIcon.setImageResource(ThemeColors.getIconRes());
    }

    @Override
    public void applyTheme() {
        Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                .create(getResources(),
                        2131166675,
                        getTheme());
        // The header icon is tinted with the accent colour, and the themed cursor is set on the
        // title and note inputs.
        drawable.setTint(ThemeColors.getAccentColor());

        iconView.setImageDrawable(drawable);
        titleInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
        noteInput.setCursorDrawable(ThemeColors.getCursorDrawableRes());
    }

    @Override
    public void showLocationClear() {
        locationClear.setVisibility(View.VISIBLE);
    }

    @Override
    public String getDescriptionText() {
        return descInput.getText().toString().trim();
    }

    @Override
    public String getLocationText() {
        return locationInput.getText().toString().trim();
    }

    @Override
    public void hideTitleClear() {
        titleClear.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        // Checks title, description, location and note in that order and hides the keyboard
        // through the first one that has focus. If none has focus, nothing happens.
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
    public void showNoteKeyboard() {
        // Opens the keyboard through the note input.
        KeyboardUtil.showKeyboard(noteInput);
    }

    @Override
    public void clearTitleText() {
        titleInput.getEditableText().clear();
    }

    @Override
    public void setEndDateText(String s) {
        // The label shows the string as given; any date formatting is left to the caller.
        endDateText.setText(s);
    }

    @Override
    public void setStartDateText(String s) {
        startDateText.setText(s);
    }

    @Override
    public void showNoteClear() {
        noteClear.setVisibility(View.VISIBLE);
    }
}
