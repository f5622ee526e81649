/*
 * Hosts a two-tab text editor driven by a TextEditPresenter. Five template views append preset
 * strings to the single input field. Clicks on back, submit, clear, both tabs and the five
 * templates go to the presenter by view id, and each text change goes to onTextChanged. The
 * presenter answers through the TextEditScreen methods: it switches tabs, appends templates,
 * toggles submit and the clear button, and reads the trimmed text. Views are bound before the
 * presenter starts, so every callback can use them.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import theme.ThemeColors;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.barcode.presenter.TextEditPresenter;
import app.editor.view.TextEditScreen;
import app.util.DisplayUtil;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateFacebookActivity extends BaseActivity implements TextEditScreen {
	/**
	 * Set only in initPresenter. The click listener and the watcher both call it, so they depend
	 * on it existing before the first event.
	 */
	private TextEditPresenter presenter;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Templates A to E, the two tabs, back, submit and clear all arrive here; the
			// presenter branches on the view id.
			presenter.onClick(v.getId());
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			presenter.onTextChanged(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextView firstTab;
	private TextView secondTab;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private ImageView clearButton;
	private TextView submitButton;
	private InputText inputText;

	private void init() {
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		presenter = new TextEditPresenter(this);
		// Runs after initViews, so tabs, layouts, input and buttons are assigned before the
		// presenter can switch tabs or append text.
		presenter.start();
	}

	private void initViews() {
		setContentView(R.layout.activity_create_facebook);

		findViewById(R.id.btnBack).setOnClickListener(clickListener);
		// The template views are wired to clicks but not kept in fields; the presenter reacts by
		// calling the matching appendTemplate method.
		findViewById(R.id.layoutA).setOnClickListener(clickListener);
		findViewById(R.id.layoutB).setOnClickListener(clickListener);
		findViewById(R.id.layoutC).setOnClickListener(clickListener);
		findViewById(R.id.layoutD).setOnClickListener(clickListener);
		findViewById(R.id.layoutE).setOnClickListener(clickListener);

		submitButton = findViewById(R.id.txtSubmit);
		submitButton.setOnClickListener(clickListener);

		firstTab = findViewById(R.id.txtFirst);
		firstTab.setOnClickListener(clickListener);

		secondTab = findViewById(R.id.txtSecond);
		secondTab.setOnClickListener(clickListener);

		inputText = findViewById(R.id.inputText);
		inputText.addTextChangedListener(textWatcher);

		clearButton = findViewById(R.id.btnClear);
		clearButton.setOnClickListener(clickListener);

		// Both layouts are hidden by showFirstTab and shown by showSecondTab, so they always
		// switch visibility together.
		firstLayout = findViewById(R.id.firstLayout);
		secondLayout = findViewById(R.id.secondLayout);

		KeyboardUtil.showKeyboard(inputText);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void applyTheme() {
		inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void enableSubmit() {
		submitButton.setEnabled(true);
		submitButton.setTextColor(ThemeColors.getPrimaryColor());
	}

	@Override
	public void disableSubmit() {
		submitButton.setEnabled(false);
		submitButton.setTextColor(getResources().getColor(R.color.textColorDisabled));
	}

	@Override
	public void hideClearButton() {
		clearButton.setVisibility(View.GONE);
	}

	@Override
	public void clearInput() {
		inputText.getEditableText().clear();
	}

	@Override
	public void showClearButton() {
		clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public String getInputText() {
		// Trimmed, so text ending in a newline or spaces is returned without them.
		return inputText.getText().toString().trim();
	}

	@Override
	public void appendTemplateA() {
		// Rebuilds the whole text from the untrimmed content plus the template. setText then
		// notifies textWatcher, so the presenter sees the new content.
		String text = inputText.getText().toString() + getString(R.string.facebook_page_a);
		inputText.setText(text);
		// Moves the caret to the end. For example, "ab" plus a 5-character template gives a caret
		// at index 7, just after the appended text.
		inputText.setSelection(text.length());
	}

	@Override
	public void appendTemplateB() {
		String text = inputText.getText().toString() + getString(R.string.facebook_page_b);
		inputText.setText(text);
		inputText.setSelection(text.length());
	}

	@Override
	public void appendTemplateC() {
		String text = inputText.getText().toString() + getString(R.string.facebook_page_c);
		inputText.setText(text);
		inputText.setSelection(text.length());
	}

	@Override
	public void appendTemplateD() {
		String text = inputText.getText().toString() + getString(R.string.facebook_page_d);
		inputText.setText(text);
		inputText.setSelection(text.length());
	}

	@Override
	public void appendTemplateE() {
		String text = inputText.getText().toString() + getString(R.string.facebook_page_e);
		inputText.setText(text);
		inputText.setSelection(text.length());
	}

	@Override
	public void showFirstTab() {
		// Clears both tabs first, so only the tab styled below ends up highlighted.
		resetTabStyles();

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(ThemeColors.getPrimaryColor());
		// The 20 dp corner radius is converted to pixels by DisplayUtil.dpToPx to give the
		// selected tab its rounded background.
		drawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

		firstTab.setBackground(drawable);
		firstTab.setTextColor(getResources().getColor(R.color.textColorWhite));

		// The first tab uses the plain hint and hides both extra layouts.
		inputText.setHint(R.string.facebook_hint);
		firstLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
	}

	@Override
	public void showSecondTab() {
		resetTabStyles();

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(ThemeColors.getPrimaryColor());
		drawable.setCornerRadius(DisplayUtil.dpToPx(20.0F));

		secondTab.setBackground(drawable);
		secondTab.setTextColor(getResources().getColor(R.color.textColorWhite));

		// The second tab switches to the advanced hint and shows both extra layouts.
		inputText.setHint(R.string.facebook_hint_advanced);
		firstLayout.setVisibility(View.VISIBLE);
		secondLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns both tabs to the unselected look: no background and the secondary text colour. Each
	 * show method then restyles its own tab on top.
	 */
	private void resetTabStyles() {
		firstTab.setBackground(null);
		firstTab.setTextColor(getResources().getColor(R.color.textColorSecondary));

		secondTab.setBackground(null);
		secondTab.setTextColor(getResources().getColor(R.color.textColorSecondary));
	}
}
