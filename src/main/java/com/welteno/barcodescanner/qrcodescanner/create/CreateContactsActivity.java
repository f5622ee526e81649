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
 * it through the HistoryScreen methods below, which map to fields as each body shows.
 */
public class CreateContactsActivity
  extends BaseActivity
  implements HistoryScreen
{
  private ContactEditPresenter presenter;
  private ImageView clear1;
  private ImageView clear2;
  private ImageView clear3;
  private ImageView clear4;
  private ImageView clear5;
  private ImageView clear6;
  private ImageView clear7;
  private ImageView clear8;
  private ImageView clear9;
  /**
   * One listener is shared by two unnamed views, the save button and all nine clear buttons; the
   * presenter tells them apart by view id.
   */
  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onMenuItemSelected(view.getId());
    }
  };
  private InputText field1;
  private InputText field2;
  private InputText field3;
  private InputText field4;
  private InputText field5;
  private InputText field6;
  private InputText field7;
  private InputText field8;
  private InputText field9;
  private ImageView iconView;
  private TextView saveButton;
  /**
   * Each watcher reports its field's full text to a different presenter method, for example field1
   * to onEmailChanged. Swapping watchers between fields would route edits to the wrong handler.
   */
  private TextWatcher field1Watcher = new TextWatcher()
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
  private TextWatcher field2Watcher = new TextWatcher()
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
  private TextWatcher field3Watcher = new TextWatcher()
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
  private TextWatcher field4Watcher = new TextWatcher()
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
  private TextWatcher field5Watcher = new TextWatcher()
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
  private TextWatcher field6Watcher = new TextWatcher()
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
  private TextWatcher field7Watcher = new TextWatcher()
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
  private TextWatcher field8Watcher = new TextWatcher()
  {
    @Override
    public void afterTextChanged(Editable editable) {}
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      CreateContactsActivity.getPresenter(CreateContactsActivity.this).onExtraChanged(sequence);
    }
  };
  private TextWatcher field9Watcher = new TextWatcher()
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
    presenter.onDone();
  }
  
  /**
   * Views are bound before the presenter exists, so callbacks from its onDone find their fields
   * set. Until then the presenter is null, so a listener firing earlier would fail.
   */
  private void init()
  {
    initViews();
    createPresenter();
  }
  
  private void initViews()
  {
    setContentView(2131492902);
    findViewById(2131296362).setOnClickListener(clickListener);
    // This view gets the click listener, but no field keeps a reference to it.
    findViewById(2131296865).setOnClickListener(clickListener);
    saveButton = ((TextView)findViewById(2131296473));
    saveButton.setOnClickListener(clickListener);
    iconView = ((ImageView)findViewById(2131296653));
    field1 = ((InputText)findViewById(2131296599));
    field1.addTextChangedListener(field1Watcher);
    clear1 = ((ImageView)findViewById(2131296598));
    clear1.setOnClickListener(clickListener);
    field2 = ((InputText)findViewById(2131296694));
    field2.addTextChangedListener(field2Watcher);
    clear2 = ((ImageView)findViewById(2131296693));
    clear2.setOnClickListener(clickListener);
    field3 = ((InputText)findViewById(2131296979));
    field3.addTextChangedListener(field3Watcher);
    clear3 = ((ImageView)findViewById(2131296978));
    clear3.setOnClickListener(clickListener);
    field4 = ((InputText)findViewById(2131296542));
    field4.addTextChangedListener(field4Watcher);
    clear4 = ((ImageView)findViewById(2131296541));
    clear4.setOnClickListener(clickListener);
    field5 = ((InputText)findViewById(2131296946));
    field5.addTextChangedListener(field5Watcher);
    clear5 = ((ImageView)findViewById(2131296945));
    clear5.setOnClickListener(clickListener);
    field6 = ((InputText)findViewById(2131296685));
    field6.addTextChangedListener(field6Watcher);
    clear6 = ((ImageView)findViewById(2131296684));
    clear6.setOnClickListener(clickListener);
    field7 = ((InputText)findViewById(2131296332));
    field7.addTextChangedListener(field7Watcher);
    clear7 = ((ImageView)findViewById(2131296331));
    clear7.setOnClickListener(clickListener);
    field8 = ((InputText)findViewById(2131297238));
    field8.addTextChangedListener(field8Watcher);
    clear8 = ((ImageView)findViewById(2131297237));
    clear8.setOnClickListener(clickListener);
    field9 = ((InputText)findViewById(2131296866));
    field9.addTextChangedListener(field9Watcher);
    clear9 = ((ImageView)findViewById(2131296864));
    clear9.setOnClickListener(clickListener);
    // The keyboard opens on field1, the same field getCaptionText reads.
    KeyboardUtil.showKeyboard(field1);
  }
  
  @Override
  public Activity getActivity()
  {
    return this;
  }
  
  /**
   * The getters return trimmed text, so whitespace-only input reads as "". They read field1 here,
   * then field5, field6, field7, field2, field3, field9, field4 and field8 below.
   */
  @Override
  public String getCaptionText()
  {
    return field1.getText().toString().trim();
  }
  
  @Override
  public String getDisplayText()
  {
    return field5.getText().toString().trim();
  }
  
  @Override
  public String getEmptyText()
  {
    return field6.getText().toString().trim();
  }
  
  @Override
  public String getFooterText()
  {
    return field7.getText().toString().trim();
  }
  
  @Override
  public String getHeaderText()
  {
    return field2.getText().toString().trim();
  }
  
  @Override
  public String getHeaderTitle()
  {
    return field3.getText().toString().trim();
  }
  
  @Override
  public String getLabelText()
  {
    return field9.getText().toString().trim();
  }
  
  @Override
  public String getQueryText()
  {
    return field4.getText().toString().trim();
  }
  
  @Override
  public String getSortLabel()
  {
    return field8.getText().toString().trim();
  }
  
  /**
   * Shows field1's clear button (0 is View.VISIBLE); onDeleteSelected hides it again.
   */
  @Override
  public void clearAll()
  {
    clear1.setVisibility(0);
  }
  
  /**
   * 8 is View.GONE; showLoading makes clear5 visible again.
   */
  @Override
  public void hideFilterMenu()
  {
    clear5.setVisibility(8);
  }
  
  /**
   * Shows clear9; onSelectAll hides it with INVISIBLE instead.
   */
  @Override
  public void hideLoading()
  {
    clear9.setVisibility(0);
  }
  
  @Override
  public void hideSortMenu()
  {
    clear6.setVisibility(0);
  }
  
  /**
   * Hides clear2; onSortByDate shows it.
   */
  @Override
  public void onBack()
  {
    clear2.setVisibility(8);
  }
  
  /**
   * Clearing field5 fires its watcher, so onJobChanged receives the empty text.
   */
  @Override
  public void onClearFilter()
  {
    field5.getEditableText().clear();
  }
  
  @Override
  public void onDeleteSelected()
  {
    clear1.setVisibility(8);
  }
  
  /**
   * Disables saving with a fixed colour resource; onOpenItem re-enables it in the theme colour.
   */
  @Override
  public void onDetail()
  {
    saveButton.setEnabled(false);
    saveButton.setTextColor(getResources().getColor(2131034151));
  }
  
  @Override
  public void onExport()
  {
    field7.getEditableText().clear();
  }
  
  @Override
  public void onLongClick()
  {
    field6.getEditableText().clear();
  }
  
  @Override
  public void onOpenItem()
  {
    saveButton.setEnabled(true);
    saveButton.setTextColor(ThemeColors.getThemeColor());
  }
  
  /**
   * Clears field2, whose watcher reports through onCompanyChanged.
   */
  @Override
  public void onRefresh()
  {
    field2.getEditableText().clear();
  }
  
  /**
   * Applies the theme: a tinted icon plus the themed cursor on all nine fields. A field added
   * later needs its own line here.
   */
  @Override
  public void onSearch()
  {
    Drawable drawable = VectorDrawableCompat.create(getResources(), 2131166677, getTheme());
    drawable.setTint(ThemeColors.getThemeColor());
    iconView.setImageDrawable(drawable);
    field1.setCursorDrawable(ThemeColors.getCursorDrawable());
    field2.setCursorDrawable(ThemeColors.getCursorDrawable());
    field3.setCursorDrawable(ThemeColors.getCursorDrawable());
    field4.setCursorDrawable(ThemeColors.getCursorDrawable());
    field5.setCursorDrawable(ThemeColors.getCursorDrawable());
    field6.setCursorDrawable(ThemeColors.getCursorDrawable());
    field7.setCursorDrawable(ThemeColors.getCursorDrawable());
    field8.setCursorDrawable(ThemeColors.getCursorDrawable());
    field9.setCursorDrawable(ThemeColors.getCursorDrawable());
  }
  
  /**
   * Hides clear4; showPhoneClearButton shows it.
   */
  @Override
  public void onSelect()
  {
    clear4.setVisibility(8);
  }
  
  @Override
  public void onSelectAll()
  {
    // 4 is View.INVISIBLE, so unlike the other hide calls, clear9 keeps its layout space.
    clear9.setVisibility(4);
  }
  
  /**
   * Hides clear8; showDetails shows it.
   */
  @Override
  public void onSelectMode()
  {
    clear8.setVisibility(8);
  }
  
  /**
   * Shows clear7; showSortMenu hides it.
   */
  @Override
  public void onShare()
  {
    clear7.setVisibility(0);
  }
  
  @Override
  public void onSortByDate()
  {
    clear2.setVisibility(0);
  }
  
  /**
   * Clears field9; its watcher passes the empty text to onWebsiteChanged.
   */
  @Override
  public void onSortByName()
  {
    field9.getEditableText().clear();
  }
  
  /**
   * Moves the keyboard to field9, the field watched by onWebsiteChanged.
   */
  @Override
  public void onUnselectAll()
  {
    KeyboardUtil.showKeyboard(field9);
  }
  
  @Override
  public void showDetails()
  {
    clear8.setVisibility(0);
  }
  
  /**
   * Shows clear3; hideNoteClearButton hides it.
   */
  @Override
  public void showEmptyHint()
  {
    clear3.setVisibility(0);
  }
  
  /**
   * Hides clear6; hideSortMenu shows it.
   */
  @Override
  public void showEmptyList()
  {
    clear6.setVisibility(8);
  }
  
  /**
   * Clears field8, the field reported through onExtraChanged.
   */
  @Override
  public void showFilterMenu()
  {
    field8.getEditableText().clear();
  }
  
  @Override
  public void showLoading()
  {
    clear5.setVisibility(0);
  }
  
  @Override
  public void showSortMenu()
  {
    clear7.setVisibility(8);
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    init();
  }
  
  @Override
  public void showPhoneClearButton()
  {
    clear4.setVisibility(0);
  }
  
  @Override
  public void clearPhoneText()
  {
    field4.getEditableText().clear();
  }
  
  @Override
  public void hideNoteClearButton()
  {
    clear3.setVisibility(8);
  }
  
  @Override
  public void clearNoteText()
  {
    field3.getEditableText().clear();
  }

  @Override
  public void clearEmailText()
  {
    field1.getEditableText().clear();
  }
}
