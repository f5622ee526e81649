/*
 * Runs a one-field barcode entry screen as the passive view of a BarcodeFormat8EditPresenter.
 * onCreate binds the layout and routes clicks and text edits to the presenter, then creates and
 * starts it. From then on the presenter drives the screen through the interface methods below. The
 * presenter field is the only link the listeners share, and it is null until createPresenter runs.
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

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.barcode.presenter.BarcodeFormat8EditPresenter;
import theme.ThemeColors;
import app.util.KeyboardUtil;
import app.editor.view.BarcodeFormat8EditActivity;

import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

public class CreateCodabarActivity
  extends BaseActivity
  implements BarcodeFormat8EditActivity
{
  private ImageView clearButton;
  /**
   * Shared by three views: the one found only by id, the save button and the clear button. The
   * presenter gets just the view id, so the id is its only way to tell which was tapped.
   */
  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      CreateCodabarActivity.getPresenter(CreateCodabarActivity.this).onMenuItemSelected(view.getId());
    }
  };
  private ImageView iconView;
  private InputText inputText;
  private BarcodeFormat8EditPresenter presenter;
  private TextView saveButton;
  /**
   * On every change, typed or caused by clearText, this hands the presenter the whole untrimmed
   * text, not just the edited range.
   */
  private TextWatcher textWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateCodabarActivity.getPresenter(CreateCodabarActivity.this).onTextChanged(sequence);
    }
  };
  
  // Gives the listeners access to the presenter.
  static BarcodeFormat8EditPresenter getPresenter(CreateCodabarActivity activity)
  {
    return activity.presenter;
  }
  
  private void createPresenter()
  {
    // The field is assigned before start, so a text change raised during start already finds a
    // non-null presenter through getPresenter.
    presenter = new BarcodeFormat8EditPresenter(this);
    presenter.start();
  }
  
  /**
   * Views are bound before the presenter exists, so callbacks from its start find their fields
   * set. Until then the presenter is null, so a listener firing earlier would fail.
   */
  private void init()
  {
    initViews();
    createPresenter();
  }
  
  private void initViews()
  {
    // Inflation must come first, because each findViewById below returns null without it.
    setContentView(2131492898);
    findViewById(2131296362).setOnClickListener(clickListener);
    saveButton = findViewById(2131296473);
    saveButton.setOnClickListener(clickListener);
    iconView = findViewById(2131296653);
    inputText = findViewById(2131297173);
    inputText.addTextChangedListener(textWatcher);
    clearButton = findViewById(2131296419);
    clearButton.setOnClickListener(clickListener);
    KeyboardUtil.showKeyboard(inputText);
  }
  
  @Override
  public Activity getActivity()
  {
    return this;
  }
  
  @Override
  public String getInputText()
  {
    // Trimmed, so "  123 " reads as "123" and whitespace-only input as "", even though the watcher
    // saw the raw text.
    return inputText.getText().toString().trim();
  }
  
  @Override
  public void applyTheme()
  {
    // Needs iconView and inputText from initViews, and reads the tint from ThemeColors on each
    // call.
    Drawable drawable = VectorDrawableCompat.create(getResources(), 2131166667, getTheme());
    drawable.setTint(ThemeColors.getThemeColor());
    iconView.setImageDrawable(drawable);
    inputText.setCursorDrawable(ThemeColors.getCursorDrawable());
  }
  
  @Override
  public void clearText()
  {
    // Clearing the Editable fires textWatcher, so the presenter's onTextChanged receives the empty
    // text.
    inputText.getEditableText().clear();
  }
  
  @Override
  public void disableSaveButton()
  {
    saveButton.setEnabled(false);
    // The disabled state uses a fixed colour resource, and enableSaveButton restores the theme
    // colour.
    saveButton.setTextColor(getResources().getColor(2131034151));
  }
  
  @Override
  public void enableSaveButton()
  {
    saveButton.setEnabled(true);
    saveButton.setTextColor(ThemeColors.getThemeColor());
  }
  
  @Override
  public void hideClearButton()
  {
    // GONE, so the hidden button frees its layout space.
    clearButton.setVisibility(View.GONE);
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Runs after super.onCreate, so BaseActivity's setup precedes inflation and the presenter
    // start.
    init();
  }
  
  @Override
  public void showClearButton()
  {
    clearButton.setVisibility(View.VISIBLE);
  }
}
