/*
 * Runs a contact entry screen with nine text inputs as the view of a ContactEditPresenter.
 * onCreate calls init, which first binds the layout, routes clicks from twelve views through one
 * shared listener and gives each input its own watcher, and then creates and starts the presenter.
 * After that, control flows both ways. Each edit reaches the presenter method for its field, and
 * the presenter calls back into the methods below to read trimmed text, clear fields, show or hide
 * each clear button, toggle the save button and apply theme colours. The presenter field, reached
 * through getPresenter, is the only state the listeners share, and it is null until
 * createPresenter runs.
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

import app.barcode.presenter.ContactEditPresenter;
import theme.ThemeColors;
import app.util.KeyboardUtil;
import app.editor.view.HistoryScreen;

import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;

/**
 * Contact creation screen with nine inputs, each with its own clear button. The presenter drives
 * it through the HistoryScreen methods below.
 */
public class CreateContactsActivity
  extends BaseActivity
  implements HistoryScreen
{
  /**
   * Stays null until createPresenter, and every listener below calls straight through it.
   */
  private ContactEditPresenter presenter;
  /**
   * There are nine clear buttons, one per input, and each is shown or hidden only by its own show
   * and hide pair below.
   */
  private ImageView emailClear;
  private ImageView companyClear;
  private ImageView noteClear;
  private ImageView phoneClear;
  private ImageView jobClear;
  private ImageView addressClear;
  private ImageView nameClear;
  private ImageView lastNameClear;
  private ImageView websiteClear;
  /**
   * Registered on twelve views: two looked up only by id, the save button and the nine clear
   * buttons. The presenter gets just the view id, so ids are the only way it tells these views
   * apart.
   */
  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onMenuItemSelected(view.getId());
    }
  };
  /**
   * Nine inputs, each paired in initViews with the clear button and the watcher that share its
   * prefix.
   */
  private InputText emailInput;
  private InputText companyInput;
  private InputText noteInput;
  private InputText phoneInput;
  private InputText jobInput;
  private InputText addressInput;
  private InputText nameInput;
  private InputText lastNameInput;
  private InputText websiteInput;
  /**
   * This view is only tinted in applyTheme and has no listener.
   */
  private ImageView iconView;
  /**
   * Toggled by disableSubmit and enableSubmit, which set the enabled state and the text colour
   * together.
   */
  private TextView saveButton;
  /**
   * Each watcher reports its field's full text to a different presenter method, for example
   * emailInput to onEmailChanged. Swapping watchers between fields would route edits to the wrong
   * handler.
   */
  private TextWatcher emailWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onEmailChanged(sequence);
    }
  };
  /**
   * Like every watcher here, it ignores the change range and the before and after callbacks, so
   * the presenter always receives the field's whole current text.
   */
  private TextWatcher companyWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onCompanyChanged(sequence);
    }
  };
  /**
   * Fires on programmatic clears as well as on typing, so clearNoteText passes "" through here.
   */
  private TextWatcher noteWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onNoteChanged(sequence);
    }
  };
  /**
   * Phone text reaches the presenter raw, spaces included, while getPhoneText returns the trimmed
   * form.
   */
  private TextWatcher phoneWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onPhoneChanged(sequence);
    }
  };
  private TextWatcher jobWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onJobChanged(sequence);
    }
  };
  private TextWatcher addressWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onAddressChanged(sequence);
    }
  };
  private TextWatcher nameWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onNameChanged(sequence);
    }
  };
  private TextWatcher lastNameWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onLastNameChanged(sequence);
    }
  };
  /**
   * Last of the nine watchers, and each one is added to exactly one input in initViews.
   */
  private TextWatcher websiteWatcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onWebsiteChanged(sequence);
    }
  };
  
  // Gives the listeners access to the presenter.
  static ContactEditPresenter getPresenter(CreateContactsActivity activity)
  {
    return activity.presenter;
  }
  
  private void createPresenter()
  {
    presenter = new ContactEditPresenter(this);
    // The field is assigned before start, so a clear or an edit raised while starting reaches a
    // non-null presenter through getPresenter.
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
    // Inflation must come first, because every findViewById below returns null without it.
    setContentView(2131492902);
    findViewById(2131296362).setOnClickListener(clickListener);
    findViewById(2131296865).setOnClickListener(clickListener);
    saveButton = findViewById(2131296473);
    saveButton.setOnClickListener(clickListener);
    iconView = findViewById(2131296653);
    // Each input gets exactly one watcher, and adding a second would report every edit to the
    // presenter twice.
    emailInput = findViewById(2131296599);
    emailInput.addTextChangedListener(emailWatcher);
    emailClear = findViewById(2131296598);
    // Clear buttons only forward their id, and the activity empties a field only when one of the
    // clear...Text methods is called.
    emailClear.setOnClickListener(clickListener);
    companyInput = findViewById(2131296694);
    companyInput.addTextChangedListener(companyWatcher);
    companyClear = findViewById(2131296693);
    companyClear.setOnClickListener(clickListener);
    noteInput = findViewById(2131296979);
    noteInput.addTextChangedListener(noteWatcher);
    noteClear = findViewById(2131296978);
    noteClear.setOnClickListener(clickListener);
    phoneInput = findViewById(2131296542);
    phoneInput.addTextChangedListener(phoneWatcher);
    phoneClear = findViewById(2131296541);
    phoneClear.setOnClickListener(clickListener);
    jobInput = findViewById(2131296946);
    jobInput.addTextChangedListener(jobWatcher);
    jobClear = findViewById(2131296945);
    jobClear.setOnClickListener(clickListener);
    addressInput = findViewById(2131296685);
    addressInput.addTextChangedListener(addressWatcher);
    addressClear = findViewById(2131296684);
    addressClear.setOnClickListener(clickListener);
    nameInput = findViewById(2131296332);
    nameInput.addTextChangedListener(nameWatcher);
    nameClear = findViewById(2131296331);
    nameClear.setOnClickListener(clickListener);
    lastNameInput = findViewById(2131297238);
    lastNameInput.addTextChangedListener(lastNameWatcher);
    lastNameClear = findViewById(2131297237);
    lastNameClear.setOnClickListener(clickListener);
    websiteInput = findViewById(2131296866);
    websiteInput.addTextChangedListener(websiteWatcher);
    websiteClear = findViewById(2131296864);
    websiteClear.setOnClickListener(clickListener);
    // The keyboard opens on emailInput, the same field getEmailText reads.
    KeyboardUtil.showKeyboard(emailInput);
  }
  
  @Override
  public Activity getActivity()
  {
    // Returns this activity, so the presenter can use it wherever an Activity is needed.
    return this;
  }
  
  /**
   * The getters return trimmed text, so whitespace-only input reads as "".
   */
  @Override
  public String getEmailText()
  {
    return emailInput.getText().toString().trim();
  }
  
  @Override
  public String getJobText()
  {
    // For example, "  Manager " comes back as "Manager".
    return jobInput.getText().toString().trim();
  }
  
  @Override
  public String getAddressText()
  {
    return addressInput.getText().toString().trim();
  }
  
  @Override
  public String getNameText()
  {
    // Reads only nameInput, while lastNameInput is read separately by getLastNameText.
    return nameInput.getText().toString().trim();
  }
  
  @Override
  public String getCompanyText()
  {
    return companyInput.getText().toString().trim();
  }
  
  @Override
  public String getNoteText()
  {
    // Trim also drops trailing line breaks, so a note ending in a newline is returned without it.
    return noteInput.getText().toString().trim();
  }
  
  @Override
  public String getWebsiteText()
  {
    // " site " yields "site", and beyond trimming the text is neither checked nor changed here.
    return websiteInput.getText().toString().trim();
  }
  
  @Override
  public String getPhoneText()
  {
    // Only leading and trailing whitespace is removed, so " 555 0100 " gives "555 0100" with the
    // inner space kept.
    return phoneInput.getText().toString().trim();
  }
  
  @Override
  public String getLastNameText()
  {
    return lastNameInput.getText().toString().trim();
  }
  
  /**
   * Shows emailInput's clear button; hideEmailClearButton hides it again.
   */
  @Override
  public void showEmailClearButton()
  {
    emailClear.setVisibility(View.VISIBLE);
  }
  
  /**
   * Hides jobClear; showJobClearButton makes it visible again.
   */
  @Override
  public void hideJobClearButton()
  {
    jobClear.setVisibility(View.GONE);
  }
  
  /**
   * Shows websiteClear; hideWebsiteClearButton hides it with INVISIBLE instead.
   */
  @Override
  public void showWebsiteClearButton()
  {
    websiteClear.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void showAddressClearButton()
  {
    // Pairs with hideAddressClearButton, which uses GONE.
    addressClear.setVisibility(View.VISIBLE);
  }
  
  /**
   * Hides companyClear; showCompanyClearButton shows it.
   */
  @Override
  public void hideCompanyClearButton()
  {
    companyClear.setVisibility(View.GONE);
  }
  
  /**
   * Clearing jobInput fires its watcher, so onJobChanged receives the empty text.
   */
  @Override
  public void clearJobText()
  {
    jobInput.getEditableText().clear();
  }
  
  @Override
  public void hideEmailClearButton()
  {
    // GONE, so the button gives up its layout space, unlike websiteClear, which is hidden with
    // INVISIBLE.
    emailClear.setVisibility(View.GONE);
  }
  
  /**
   * Disables saving with a fixed colour resource; enableSubmit re-enables it in the theme colour.
   */
  @Override
  public void disableSubmit()
  {
    saveButton.setEnabled(false);
    saveButton.setTextColor(getResources().getColor(2131034151));
  }
  
  @Override
  public void clearNameText()
  {
    // Fires nameWatcher, so onNameChanged receives the empty text.
    nameInput.getEditableText().clear();
  }
  
  @Override
  public void clearAddressText()
  {
    // Fires addressWatcher, so onAddressChanged receives the empty text.
    addressInput.getEditableText().clear();
  }
  
  @Override
  public void enableSubmit()
  {
    // The theme colour is read on each call, so a changed theme colour shows up on the next
    // enable.
    saveButton.setEnabled(true);
    saveButton.setTextColor(ThemeColors.getThemeColor());
  }
  
  /**
   * Clears companyInput, whose watcher reports through onCompanyChanged.
   */
  @Override
  public void clearCompanyText()
  {
    companyInput.getEditableText().clear();
  }
  
  @Override
  public void applyTheme()
  {
    // Needs iconView and all nine inputs, so it only works after initViews. The icon resource
    // differs from the one the barcode screens use.
    Drawable drawable = VectorDrawableCompat.create(getResources(), 2131166677, getTheme());
    drawable.setTint(ThemeColors.getThemeColor());
    iconView.setImageDrawable(drawable);
    // There is one cursor call per input, so an input added to the layout needs its own line here
    // too.
    emailInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    companyInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    noteInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    phoneInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    jobInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    addressInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    nameInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    lastNameInput.setCursorDrawable(ThemeColors.getCursorDrawable());
    websiteInput.setCursorDrawable(ThemeColors.getCursorDrawable());
  }
  
  /**
   * Hides phoneClear; showPhoneClearButton shows it.
   */
  @Override
  public void hidePhoneClearButton()
  {
    phoneClear.setVisibility(View.GONE);
  }
  
  @Override
  public void hideWebsiteClearButton()
  {
    // Unlike the other hide calls, websiteClear keeps its layout space.
    websiteClear.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Hides lastNameClear; showLastNameClearButton shows it.
   */
  @Override
  public void hideLastNameClearButton()
  {
    lastNameClear.setVisibility(View.GONE);
  }
  
  /**
   * Shows nameClear; hideNameClearButton hides it.
   */
  @Override
  public void showNameClearButton()
  {
    nameClear.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void showCompanyClearButton()
  {
    // Restores the space that the GONE in hideCompanyClearButton removed.
    companyClear.setVisibility(View.VISIBLE);
  }
  
  /**
   * Clears websiteInput; its watcher passes the empty text to onWebsiteChanged.
   */
  @Override
  public void clearWebsiteText()
  {
    websiteInput.getEditableText().clear();
  }
  
  /**
   * Moves the keyboard to websiteInput, the field watched by onWebsiteChanged.
   */
  @Override
  public void showWebsiteKeyboard()
  {
    KeyboardUtil.showKeyboard(websiteInput);
  }
  
  @Override
  public void showLastNameClearButton()
  {
    // Reverses hideLastNameClearButton, which uses GONE.
    lastNameClear.setVisibility(View.VISIBLE);
  }
  
  /**
   * Shows noteClear; hideNoteClearButton hides it.
   */
  @Override
  public void showNoteClearButton()
  {
    noteClear.setVisibility(View.VISIBLE);
  }
  
  /**
   * Hides addressClear; showAddressClearButton shows it.
   */
  @Override
  public void hideAddressClearButton()
  {
    addressClear.setVisibility(View.GONE);
  }
  
  /**
   * Clears lastNameInput, the field reported through onLastNameChanged.
   */
  @Override
  public void clearLastNameText()
  {
    lastNameInput.getEditableText().clear();
  }
  
  @Override
  public void showJobClearButton()
  {
    // Reverses the GONE set by hideJobClearButton.
    jobClear.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void hideNameClearButton()
  {
    // GONE takes nameClear out of the layout until showNameClearButton runs.
    nameClear.setVisibility(View.GONE);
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
  public void showPhoneClearButton()
  {
    // Reverses the GONE set by hidePhoneClearButton.
    phoneClear.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void clearPhoneText()
  {
    // Fires phoneWatcher, so onPhoneChanged receives the empty text.
    phoneInput.getEditableText().clear();
  }
  
  @Override
  public void hideNoteClearButton()
  {
    // Uses GONE, like every hide call here except the website one.
    noteClear.setVisibility(View.GONE);
  }
  
  @Override
  public void clearNoteText()
  {
    // Fires noteWatcher, so onNoteChanged receives the empty text.
    noteInput.getEditableText().clear();
  }

  @Override
  public void clearEmailText()
  {
    // Fires emailWatcher, so onEmailChanged receives the empty text.
    emailInput.getEditableText().clear();
  }
}
