/*
 * Screen that takes either a name or a profile_file value, chosen with two tabs, and leaves all
 * behaviour to an InstagramEditPresenter. Ten clickable views share one listener that forwards
 * only the view id, so the presenter picks the action by id. The presenter calls back through
 * ImportScreen. It styles one tab with showFirstTab or showSecondTab, which also change the hint
 * and the visibility of two chip rows. It also toggles the submit and clear buttons and appends
 * fixed texts to the field through the appendTemplate methods.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.barcode.presenter.InstagramEditPresenter;
import app.editor.view.ImportScreen;
import theme.ThemeColors;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * Name or link entry screen with two tabs. Only the most recently styled tab is highlighted,
 * because both styling methods reset both tabs first.
 */
public class CreateInstagramActivity extends BaseActivity implements ImportScreen
{
    private TextView actionButton;
    private InputText inputText;
    private ImageView clearButton;
    private InstagramEditPresenter presenter;
    private TextView nameTab;
    private TextView linkTab;
    private LinearLayout firstChipRow;
    private LinearLayout secondChipRow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void applyTheme()
    {
        // Only the cursor is themed here. Tab colours are set each time a tab is shown.
        inputText.setCursorDrawable(ThemeColors.getCursorColor());
    }

    @Override
    public void showFirstTab()
    {
        resetTabStyles();

        // A new drawable is built on each call and given the primary colour and a 20 dp corner
        // radius, converted to pixels. This gives the active tab a rounded background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getPrimaryColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

        nameTab.setBackground(gradientDrawable);
        nameTab.setTextColor(getResources().getColor(R.color.activeText));

        // The hint changes with the tab, so the empty field shows which value is expected.
        inputText.setHint(R.string.profile_name);

        // Name mode hides both chip rows. The link tab shows them again.
        firstChipRow.setVisibility(View.GONE);
        secondChipRow.setVisibility(View.GONE);
    }

    @Override
    public void enableSubmit()
    {
        // Enabling pairs the enabled flag with the primary text colour, and disableSubmit pairs
        // the disabled flag with the inactive colour.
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
    public void hideClearButton()
    {
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public void clearInput()
    {
        // Clearing the editable fires textWatcher, so the presenter is told the field is empty.
        inputText.getEditableText().clear();
    }

    @Override
    public void showClearButton()
    {
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public String getInputText()
    {
        // Trimmed at both ends, so "  name " reads as "name" and a field of only spaces reads as
        // empty.
        return inputText.getText().toString().trim();
    }


    @Override
    public Activity getActivity()
    {
        return this;
    }

    private void init()
    {
        initViews();
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new InstagramEditPresenter(this);
        presenter.start();
    }

    private void initViews()
    {
        setContentView(R.layout.activity_create_instagram);

        // These six buttons, plus the action button, both tabs and the clear button, share
        // clickListener. A view reaches the presenter only if it is registered here.
        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_preview).setOnClickListener(clickListener);
        findViewById(R.id.btn_confirm).setOnClickListener(clickListener);
        findViewById(R.id.btn_skip).setOnClickListener(clickListener);
        findViewById(R.id.btn_hint).setOnClickListener(clickListener);
        findViewById(R.id.btn_retry).setOnClickListener(clickListener);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(clickListener);

        nameTab = findViewById(R.id.tab_name);
        nameTab.setOnClickListener(clickListener);

        // The second tab is held as linkTab, but its layout id is tab_file.
        linkTab = findViewById(R.id.tab_file);
        linkTab.setOnClickListener(clickListener);

        inputText = findViewById(R.id.input_name);
        inputText.addTextChangedListener(textWatcher);

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(clickListener);

        // The rows keep their layout visibility until the presenter shows a tab.
        firstChipRow = findViewById(R.id.view_import_one);
        secondChipRow = findViewById(R.id.view_import_two);

        KeyboardUtil.showKeyboard(inputText);
    }

    private void resetTabStyles()
    {
        // Both tabs drop to a null background and inactive text, so each show method only has to
        // highlight its own tab.
        nameTab.setBackground(null);
        nameTab.setTextColor(getResources().getColor(R.color.inactiveText));

        linkTab.setBackground(null);
        linkTab.setTextColor(getResources().getColor(R.color.inactiveText));
    }

    @Override
    public void showSecondTab()
    {
        resetTabStyles();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getPrimaryColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

        linkTab.setBackground(gradientDrawable);
        linkTab.setTextColor(getResources().getColor(R.color.activeText));

        inputText.setHint(R.string.profile_file);

        // This tab shows the two rows that showFirstTab hides.
        firstChipRow.setVisibility(View.VISIBLE);
        secondChipRow.setVisibility(View.VISIBLE);
    }

    // The following methods append a fixed text to the input and move the cursor to its end.
    @Override
    public void appendTemplateA()
    {
        // The current untrimmed text is joined with the fixed string, and setText then fires
        // textWatcher, so the presenter sees the combined text. For example, "abc" plus a
        // four-character string gives seven characters, and setSelection(7) puts the cursor after
        // the appended part.
        String text = inputText.getText().toString() + getString(R.string.skipped);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateB()
    {
        String text = inputText.getText().toString() + getString(R.string.cleared);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateC()
    {
        String text = inputText.getText().toString() + getString(R.string.previewed);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateD()
    {
        String text = inputText.getText().toString() + getString(R.string.retried);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    @Override
    public void appendTemplateE()
    {
        String text = inputText.getText().toString() + getString(R.string.hint_click_enter);
        inputText.setText(text);
        inputText.setSelection(text.length());
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // One handler serves all ten registered views and passes only the id on.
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
            // Appended templates arrive here too, because setText in the appendTemplate methods
            // triggers this watcher.
            presenter.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
