/*
 * Hosts a one-field editor for a SmallBarcodeEditPresenter, with a tinted icon above the input.
 * Clicks on the back, submit and clear views and every text change go to the presenter. The
 * presenter answers through the SmallBarcodeEditScreen callbacks: it enables or disables submit,
 * shows or hides the clear button, empties the field and reads its trimmed text. Views are bound
 * first and the presenter is started second, so callbacks that touch views find them assigned.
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

import app.barcode.presenter.SmallBarcodeEditPresenter;
import app.editor.view.SmallBarcodeEditScreen;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateDataMatrixActivity extends BaseActivity implements SmallBarcodeEditScreen {
	/**
	 * Set only in initPresenter. The click and text listeners both call it, so they depend on it
	 * existing before any event arrives.
	 */
	private SmallBarcodeEditPresenter presenter;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves back, submit and clear; the view id is what lets the presenter
			// tell the taps apart.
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
	private InputText inputText;

	private void init() {
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		presenter = new SmallBarcodeEditPresenter(this);
		// Runs after initViews, so iconView, inputText and the buttons are already assigned when
		// the presenter starts calling back.
		presenter.start();
	}

	private void initViews() {
		setContentView(R.layout.activity_create_data_matrix);

		findViewById(R.id.btnBack).setOnClickListener(clickListener);

		submitButton = findViewById(R.id.txtSubmit);
		submitButton.setOnClickListener(clickListener);

		iconView = findViewById(R.id.imgIcon);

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
		// Tinting at runtime makes the icon follow the theme's current primary colour instead of
		// the colour baked into the vector resource.
		Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_datamatrix_small, getTheme());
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
		// The enabled colour comes from the theme, but the disabled colour is a fixed resource.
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
		// Trimmed, so "  123 " becomes "123" and a field holding only spaces becomes "".
		return inputText.getText().toString().trim();
	}
}
