/*
 * Hosts a single-field text editor driven by a MessageEditPresenter. Taps on the back, submit and
 * clear views and every text change go to the presenter. The presenter drives the screen back
 * through the MessageEditActivity callbacks: it toggles submit, shows or hides the clear button,
 * empties the field and reads its trimmed text. Views are bound before the presenter is created
 * and started, so each callback finds its view already assigned.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import theme.ThemeColors;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.barcode.presenter.MessageEditPresenter;
import app.editor.view.MessageEditActivity;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateCryptoActivity extends BaseActivity implements MessageEditActivity {
	/**
	 * Assigned only in initPresenter. Both listeners below dereference it, so they rely on it
	 * being set before the first click or text change reaches them.
	 */
	private MessageEditPresenter presenter;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Routes by view id. The back, submit and clear views share this one listener, and the
			// presenter tells them apart.
			presenter.onMenuItemSelected(v.getId());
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

	private ImageView clearButton;
	private TextView submitButton;
	private InputText inputText;

	private void init() {
		initViews();
		// Must follow initViews, because applyTheme and the other callbacks use inputText,
		// submitButton and clearButton, which stay null until initViews assigns them.
		initPresenter();
	}

	private void initPresenter() {
		presenter = new MessageEditPresenter(this);
		presenter.start();
	}

	private void initViews() {
		setContentView(R.layout.activity_create_crypto);

		findViewById(R.id.back).setOnClickListener(clickListener);

		submitButton = findViewById(R.id.submit);
		submitButton.setOnClickListener(clickListener);

		inputText = findViewById(R.id.inputText);
		inputText.addTextChangedListener(textWatcher);

		clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(clickListener);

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
		// Unlike enableSubmit, the disabled colour comes from a fixed resource rather than from
		// the theme.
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
		// Leading and trailing whitespace is dropped, so "  abc " yields "abc" and a field holding
		// only spaces yields an empty string.
		return inputText.getText().toString().trim();
	}
}
