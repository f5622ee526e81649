/*
 * Builds the screen where the user enters a YouTube profile, channel or video identifier, and
 * serves as the GenerateScreen that a YoutubePresenter drives. Clicks on the back, tutorial, help,
 * reset, save, share, create, tab and clear views go to the one presenter by view id, and each
 * edit of the single input goes to it as text. The presenter answers through the overridden
 * methods, which switch tabs, toggle the create and clear buttons and append fixed strings to the
 * input. init assigns every view field before the presenter is created.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.GenerateScreen;
import app.barcode.presenter.YoutubePresenter;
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

public class CreateYoutubeActivity extends BaseActivity implements GenerateScreen {
    private TextView profileTab;
    private TextView channelTab;
    private TextView videoTab;
    private InputText urlInput;
    private ImageView clearButton;
    private YoutubePresenter presenter;
    private LinearLayout optionsLayout;
    private TextView createButton;
    private LinearLayout secondaryLayout;

    /**
     * One shared listener serves every clickable view, so the presenter can tell them apart only
     * by the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onOptionSelected(view.getId());
        }
    };

    /**
     * Forwards the full current input on every change, including changes made by setText in the
     * append methods and by clearInput.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            presenter.onTextChanged(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The view fields must be set before the presenter, which receives this, runs onResume.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new YoutubePresenter(this);
        presenter.onResume();
    }

    /**
     * setContentView must come first so the ids resolve. The tutorial, help, reset, save and share
     * views are only wired for clicks and are not kept as fields.
     */
    private void initViews() {
        setContentView(R.layout.activity_create_youtube);
        findViewById(R.id.ib_back).setOnClickListener(clickListener);
        findViewById(R.id.cl_tutorial).setOnClickListener(clickListener);
        findViewById(R.id.cl_help).setOnClickListener(clickListener);
        findViewById(R.id.cl_reset).setOnClickListener(clickListener);
        findViewById(R.id.cl_save).setOnClickListener(clickListener);
        findViewById(R.id.cl_share).setOnClickListener(clickListener);
        createButton = findViewById(R.id.tv_create);
        createButton.setOnClickListener(clickListener);
        profileTab = findViewById(R.id.tv_profile);
        profileTab.setOnClickListener(clickListener);
        channelTab = findViewById(R.id.tv_channel);
        channelTab.setOnClickListener(clickListener);
        videoTab = findViewById(R.id.tv_video_id);
        videoTab.setOnClickListener(clickListener);
        urlInput = findViewById(R.id.it_url);
        urlInput.addTextChangedListener(textWatcher);
        clearButton = findViewById(R.id.ib_clear);
        clearButton.setOnClickListener(clickListener);
        optionsLayout = findViewById(R.id.ll_options);
        secondaryLayout = findViewById(R.id.ll_secondary);
        KeyboardUtil.showKeyboard(urlInput);
    }

    /**
     * Unhighlights all three tabs. selectProfileTab, selectChannelTab and selectVideoTab each call
     * this before marking their own tab.
     */
    private void resetTabs() {
        profileTab.setBackground(null);
        profileTab.setTextColor(getResources().getColor(R.color.text_default));
        channelTab.setBackground(null);
        channelTab.setTextColor(getResources().getColor(R.color.text_default));
        videoTab.setBackground(null);
        videoTab.setTextColor(getResources().getColor(R.color.text_default));
    }

    /**
     * Highlights the video tab with its own accent shape whose corners are 20 dp, switches the
     * hint to the video-id prompt, and hides the options and secondary rows with GONE.
     */
    @Override
    public void selectVideoTab() {
        resetTabs();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        videoTab.setBackground(shape);
        videoTab.setTextColor(getResources().getColor(R.color.button_text));
        urlInput.setHint(R.string.label_input_video_id);
        optionsLayout.setVisibility(View.GONE);
        secondaryLayout.setVisibility(View.GONE);
    }

    /**
     * Like selectVideoTab, but for the channel tab and the channel-id hint. The options and
     * secondary rows are hidden here as well.
     */
    @Override
    public void selectChannelTab() {
        resetTabs();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        channelTab.setBackground(shape);
        channelTab.setTextColor(getResources().getColor(R.color.button_text));
        urlInput.setHint(R.string.label_input_channel_id);
        optionsLayout.setVisibility(View.GONE);
        secondaryLayout.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only the cursor color is themed here, on the single input field.
     */
    @Override
    public void applyCursorColor() {
        urlInput.setCursorDrawable(ThemeColors.getCursorColor());
    }

    /**
     * The text color follows the enabled state: accent when enabled, the disabled color otherwise.
     */
    @Override
    public void enableCreateButton() {
        createButton.setEnabled(true);
        createButton.setTextColor(ThemeColors.getAccentColor());
    }

    @Override
    public void disableCreateButton() {
        createButton.setEnabled(false);
        createButton.setTextColor(getResources().getColor(R.color.text_disabled));
    }

    @Override
    public void hideClearButton() {
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Clearing fires the text watcher, so the presenter is told the input is now empty.
     */
    @Override
    public void clearInput() {
        urlInput.getEditableText().clear();
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * The result is trimmed, so " abc " gives "abc". The append methods, by contrast, build on the
     * untrimmed text.
     */
    @Override
    public String getInputText() {
        return urlInput.getText().toString().trim();
    }

    /**
     * Appends the subscribe_secondary string to the raw text, replaces the field content and moves
     * the cursor to the end. With 3 characters typed and a 5-character string, the cursor lands at
     * index 8. setText fires the watcher, so the presenter sees the new text.
     */
    @Override
    public void appendSuffixTwo() {
        String text = urlInput.getText().toString() + getString(R.string.subscribe_secondary);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    /**
     * Same append pattern as appendSuffixTwo, with a different string resource.
     */
    @Override
    public void appendSuffixOne() {
        String text = urlInput.getText().toString() + getString(R.string.subscribe_primary);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    /**
     * Same append pattern, using the download_secondary string.
     */
    @Override
    public void appendSuffixFour() {
        String text = urlInput.getText().toString() + getString(R.string.download_secondary);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    /**
     * Same append pattern, using the shorten string.
     */
    @Override
    public void appendSuffixFive() {
        String text = urlInput.getText().toString() + getString(R.string.shorten);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    /**
     * Same append pattern, using the download_primary string.
     */
    @Override
    public void appendSuffixThree() {
        String text = urlInput.getText().toString() + getString(R.string.download_primary);
        urlInput.setText(text);
        urlInput.setSelection(text.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Highlights the profile tab and sets the profile-id hint. This is the only select method that
     * makes the options and secondary rows visible.
     */
    @Override
    public void selectProfileTab() {
        resetTabs();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ThemeColors.getAccentColor());
        shape.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        profileTab.setBackground(shape);
        profileTab.setTextColor(getResources().getColor(R.color.button_text));
        urlInput.setHint(R.string.label_input_profile_id);
        optionsLayout.setVisibility(View.VISIBLE);
        secondaryLayout.setVisibility(View.VISIBLE);
    }
}
