/*
 * Hosts an email editor whose address, subject and body fields each report changes to a separate
 * EmailEditPresenter method. All clicks, including preview and the three clear buttons, go to the
 * presenter's onClick by view id. The presenter replies through the ToolsScreen methods here: it
 * enables or disables submit, shows or hides each clear button, empties a field, reads trimmed
 * field text and moves the keyboard to the body. Views are bound before the presenter is created
 * and started, so each callback finds its view assigned.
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

import app.barcode.presenter.EmailEditPresenter;
import app.editor.view.ToolsScreen;
import app.util.KeyboardUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * Three-field editor for address, subject and body. Each field has its own watcher and clear
 * button, and the ToolsScreen callbacks below act on those fields.
 */
public class CreateEmailActivity extends BaseActivity implements ToolsScreen {
	/**
	 * Created only in initPresenter. Every watcher and the click listener call it, so all of them
	 * depend on it being set before the first event.
	 */
	private EmailEditPresenter presenter;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back, preview, submit and the three clear buttons all arrive here, told apart only
			// by their view id.
			presenter.onClick(v.getId());
		}
	};

	private TextWatcher emailWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The address field reports through onTextChanged, while subject and body use
			// onSubjectChanged and onBodyChanged, so the presenter always knows which field
			// changed.
			presenter.onTextChanged(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher subjectWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			presenter.onSubjectChanged(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher bodyWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			presenter.onBodyChanged(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextView submitButton;

	private ImageView iconView;
	private InputText emailInput;
	private ImageView clearEmailButton;
	private InputText subjectInput;
	private ImageView clearSubjectButton;
	private InputText bodyInput;
	private ImageView clearBodyButton;

	private void init() {
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		presenter = new EmailEditPresenter(this);
		// Follows initViews so that the three inputs, the clear buttons and submitButton exist
		// before the presenter can call back.
		presenter.start();
	}

	/**
	 * The keyboard opens on the address field first, and focusBodyInput later moves it to the body.
	 */
	private void initViews() {
		setContentView(R.layout.activity_create_email);

		findViewById(R.id.btnBack).setOnClickListener(clickListener);
		// The preview view is wired to the shared click listener but kept in no field; only its id
		// reaches the presenter.
		findViewById(R.id.btnPreview).setOnClickListener(clickListener);
		submitButton = findViewById(R.id.txtSubmit);
		submitButton.setOnClickListener(clickListener);

		iconView = findViewById(R.id.imgIcon);

		emailInput = findViewById(R.id.inputEmail);
		emailInput.addTextChangedListener(emailWatcher);

		clearEmailButton = findViewById(R.id.imgClearEmail);
		clearEmailButton.setOnClickListener(clickListener);

		subjectInput = findViewById(R.id.inputSubject);
		subjectInput.addTextChangedListener(subjectWatcher);

		clearSubjectButton = findViewById(R.id.imgClearSubject);
		clearSubjectButton.setOnClickListener(clickListener);

		bodyInput = findViewById(R.id.inputBody);
		bodyInput.addTextChangedListener(bodyWatcher);

		clearBodyButton = findViewById(R.id.imgClearBody);
		clearBodyButton.setOnClickListener(clickListener);

		KeyboardUtil.showKeyboard(emailInput);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void applyTheme() {
		Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_email, getTheme());
		drawable.setTint(ThemeColors.getPrimaryColor());
		iconView.setImageDrawable(drawable);
		emailInput.setCursorDrawable(ThemeColors.getCursorDrawable());
		subjectInput.setCursorDrawable(ThemeColors.getCursorDrawable());
		// Each field gets its own cursor drawable from ThemeColors.
		bodyInput.setCursorDrawable(ThemeColors.getCursorDrawable());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Hides the address clear button, and showEmailClear shows it again.
	 */
	@Override
	public void hideEmailClear() {
		clearEmailButton.setVisibility(View.GONE);
	}

	@Override
	public void showEmailClear() {
		clearEmailButton.setVisibility(View.VISIBLE);
	}

	/**
	 * This enables submit and disableSubmit disables it. Both change enabled state and colour
	 * together.
	 */
	@Override
	public void enableSubmit() {
		submitButton.setEnabled(true);
		submitButton.setTextColor(ThemeColors.getPrimaryColor());
	}

	@Override
	public void clearEmailInput() {
		// Clearing the editable fires emailWatcher, so the presenter also sees the field become
		// empty.
		emailInput.getEditableText().clear();
	}

	@Override
	public void showBodyClear() {
		clearBodyButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableSubmit() {
		submitButton.setEnabled(false);
		// The disabled colour is a fixed resource, so it does not change with the theme the way
		// the enabled colour does.
		submitButton.setTextColor(getResources().getColor(R.color.textColorDisabled));
	}

	@Override
	public void hideBodyClear() {
		// INVISIBLE keeps the body clear button's space in the layout. The address and subject
		// buttons use GONE, which removes their space.
		clearBodyButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getEmailText() {
		return emailInput.getText().toString().trim();
	}

	@Override
	public void clearSubjectInput() {
		subjectInput.getEditableText().clear();
	}

	@Override
	public void showSubjectClear() {
		clearSubjectButton.setVisibility(View.VISIBLE);
	}

	@Override
	public String getSubjectText() {
		return subjectInput.getText().toString().trim();
	}

	/**
	 * Hides the subject clear button, and showSubjectClear shows it again.
	 */
	@Override
	public void hideSubjectClear() {
		clearSubjectButton.setVisibility(View.GONE);
	}

	@Override
	public String getBodyText() {
		return bodyInput.getText().toString().trim();
	}

	@Override
	public void focusBodyInput() {
		// Shows the keyboard on the body field, which is how focus moves there after starting on
		// the address.
		KeyboardUtil.showKeyboard(bodyInput);
	}

	@Override
	public void clearBodyInput() {
		// Clearing fires bodyWatcher, so the presenter receives the now-empty body through
		// onBodyChanged.
		bodyInput.getEditableText().clear();
	}
}
