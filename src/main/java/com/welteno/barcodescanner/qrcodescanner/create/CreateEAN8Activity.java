/*
 * Hosts a one-field editor with a character counter, driven by a MediumBarcodeEditPresenter. Back,
 * submit and clear taps and each text change go to the presenter. The presenter calls back through
 * the MediumBarcodeEditScreen methods to toggle submit, show or hide the clear button, empty the
 * field, read the trimmed text and refresh the counter. Views are bound before the presenter is
 * built and started, so those callbacks can rely on them.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import theme.ThemeColors;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.barcode.presenter.MediumBarcodeEditPresenter;
import app.editor.view.MediumBarcodeEditScreen;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateEAN8Activity extends BaseActivity implements MediumBarcodeEditScreen {
	/**
	 * Set only in initPresenter. Both listeners call it, so no event may reach them before that
	 * point.
	 */
	private MediumBarcodeEditPresenter presenter;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back, submit and clear share this listener; the presenter distinguishes them by the
			// view id.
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

	private ImageView iconView;
	private ImageView clearButton;
	private TextView submitButton;
	private TextView counterText;
	private InputText inputText;

	private void init() {
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		// The second argument is handed to the presenter unchanged.
		presenter = new MediumBarcodeEditPresenter(this, 64);
		presenter.start();
	}

	private void initViews() {
		setContentView(R.layout.activity_create_ean8);

		findViewById(R.id.btnBack).setOnClickListener(clickListener);

		submitButton = findViewById(R.id.txtSubmit);
		submitButton.setOnClickListener(clickListener);

		iconView = findViewById(R.id.imgIcon);

		// Only updateCounter writes this view, so it stays blank until the presenter first asks
		// for an update.
		counterText = findViewById(R.id.txtCounter);

		inputText = findViewById(R.id.textInput);
		inputText.addTextChangedListener(textWatcher);

		clearButton = findViewById(R.id.btnClear);
		clearButton.setOnClickListener(clickListener);

		KeyboardUtil.showKeyboard(inputText);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void applyTheme() {
		// The icon is tinted with the theme's primary colour at runtime, and the cursor drawable
		// comes from the same theme.
		Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_ean13, getTheme());
		drawable.setTint(ThemeColors.getPrimaryColor());
		iconView.setImageDrawable(drawable);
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
		// Enabling uses the theme colour, while disabling uses a fixed resource colour.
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
		// Trimmed, so " 12 " becomes "12".
		return inputText.getText().toString().trim();
	}

	@Override
	public void updateCounter() {
		// Counts the raw, untrimmed length against a fixed 7. Typing "1234" shows "4/7", and a
		// leading space counts too, so " 123" also shows "4/7".
		counterText.setText(String.format("%s/7", inputText.getText().length()));
	}
}
