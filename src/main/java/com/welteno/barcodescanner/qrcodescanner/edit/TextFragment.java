/*
 * Edits the caption text of the code: a text input, a horizontal color list and six font options,
 * with the logic in TextPresenter. onViewCreated binds the views and listeners, then creates the
 * presenter and asks it to apply the current font. Every keystroke sends the full text to the
 * presenter. Font clicks send the view id to the presenter, which can mark one option through the
 * select* methods, each of which resets all backgrounds and then outlines one view. A color pick
 * is stored statically and posted as TextColorChangeEvent. This fragment only posts events and
 * never registers on the bus.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import theme.ThemeColors;

import views.TextFragmentView;

import events.TextColorChangeEvent;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.common.view.InputText;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.TextColorRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import com.welteno.barcodescanner.qrcodescanner.edit.presenter.TextPresenter;

import java.util.List;

public class TextFragment extends BaseFragment implements TextFragmentView {
    /**
     * Static choices shared with other code. selectedTypeface is never assigned in this class.
     */
    public static Color selectedColor;
    public static TextPresenter.TextTypeface selectedTypeface;
    private InputText inputText;
    private RecyclerView colorRecycler;
    private TextColorRecyclerAdapter colorAdapter;
    private TextView plainTextView;
    private TextView woodworkTextView;
    private TextView zoikaTextView;
    private TextView meticulaTextView;
    private TextView monotonTextView;
    private TextView fasterOneTextView;
    private TextPresenter presenter;

    /**
     * The presenter comes after bindViews because applyCurrentFont may call back applyFonts or a
     * select* method, and these need every TextView and inputText already bound.
     */
    private void initViews() {
        bindViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new TextPresenter(this);
        presenter.applyCurrentFont();
    }

    private void bindViews() {
        inputText = requireView().findViewById(R.id.id_fragment_text_input_text);
        // textWatcher, colorListener and clickListener are declared further down, but as field
        // initializers they are set when the fragment is constructed, so they are non-null here.
        inputText.addTextChangedListener(textWatcher);
        colorRecycler = requireView().findViewById(R.id.id_fragment_color_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        colorRecycler.setLayoutManager(layoutManager);
        colorAdapter = new TextColorRecyclerAdapter(getContext());
        colorAdapter.setOnColorSelectListener(colorListener);
        colorRecycler.setAdapter(colorAdapter);
        plainTextView = requireView().findViewById(R.id.id_fragment_text_plain);
        plainTextView.setOnClickListener(clickListener);
        woodworkTextView = requireView().findViewById(R.id.id_fragment_text_woodwork);
        woodworkTextView.setOnClickListener(clickListener);
        zoikaTextView = requireView().findViewById(R.id.id_fragment_text_zoika);
        zoikaTextView.setOnClickListener(clickListener);
        meticulaTextView = requireView().findViewById(R.id.id_fragment_text_meticula);
        meticulaTextView.setOnClickListener(clickListener);
        monotonTextView = requireView().findViewById(R.id.id_fragment_text_monoton);
        monotonTextView.setOnClickListener(clickListener);
        fasterOneTextView = requireView().findViewById(R.id.id_fragment_text_faster_one);
        fasterOneTextView.setOnClickListener(clickListener);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the whole current text, not just the changed range. presenter is assigned in
            // initPresenter right after bindViews attaches this watcher.
            presenter.applyText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public static TextFragment newInstance() {
        return new TextFragment();
    }

    /**
     * Each of the six views gets its own drawable instance. Every select* method calls this first so
     * the previously outlined view loses its stroke before the new one gets it.
     */
    private void applyBackgrounds() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeColors.getFillColor());
        background.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        plainTextView.setBackground(background);
        woodworkTextView.setBackground(background.getConstantState().newDrawable());
        zoikaTextView.setBackground(background.getConstantState().newDrawable());
        meticulaTextView.setBackground(background.getConstantState().newDrawable());
        monotonTextView.setBackground(background.getConstantState().newDrawable());
        fasterOneTextView.setBackground(background.getConstantState().newDrawable());
    }

    /**
     * The outlined drawable has the same fill and 8 dp corners as the reset background plus a 2 dp
     * stroke, so only the outline tells the chosen option from the others.
     */
    @Override
    public void selectFasterOne() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        fasterOneTextView.setBackground(selectBackground);
    }

    /**
     * Same reset-then-outline sequence, aimed at zoikaTextView.
     */
    @Override
    public void selectZoika() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        zoikaTextView.setBackground(selectBackground);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Builds a new Typeface from the app's assets on every call, so getContext() must be non-null
     * and the fragment attached. plainTextView keeps its default typeface. The final
     * applyBackgrounds leaves all six options without an outline until a select* method runs.
     */
    @Override
    public void applyFonts() {
        inputText.setCursorDrawable(ThemeColors.getCursorColor());
        Typeface woodworkFont = Typeface.createFromAsset(getContext().getAssets(), "Fonts/Woodwork.ttf");
        woodworkTextView.setTypeface(woodworkFont);
        Typeface zoikaFont = Typeface.createFromAsset(getContext().getAssets(), "Fonts/Zoika.ttf");
        zoikaTextView.setTypeface(zoikaFont);
        Typeface meticulaFont = Typeface.createFromAsset(getContext().getAssets(), "Fonts/Meticula.ttf");
        meticulaTextView.setTypeface(meticulaFont);
        Typeface monotonFont = Typeface.createFromAsset(getContext().getAssets(), "Fonts/Monoton.ttf");
        monotonTextView.setTypeface(monotonFont);
        Typeface fasterOneFont = Typeface.createFromAsset(getContext().getAssets(), "Fonts/Faster One.ttf");
        fasterOneTextView.setTypeface(fasterOneFont);
        applyBackgrounds();
    }

    /**
     * Same reset-then-outline sequence, aimed at plainTextView.
     */
    @Override
    public void selectPlain() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        plainTextView.setBackground(selectBackground);
    }

    /**
     * Same sequence, aimed at meticulaTextView.
     */
    @Override
    public void selectMeticula() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        meticulaTextView.setBackground(selectBackground);
    }

    /**
     * The static field is set before the post, so anything reading TextFragment.selectedColor once
     * the event is out sees the new color. There is only one list here, so no other selection
     * needs clearing.
     */
    private TextColorRecyclerAdapter.OnColorSelectListener colorListener = new TextColorRecyclerAdapter.OnColorSelectListener() {
        @Override
        public void onColorSelected(Color color) {
            selectedColor = color;
            new TextColorChangeEvent(color).post();
        }
    };

    @Override
    public void showColors(List<Color> colors) {
        colorAdapter.setColors(colors);
    }

    /**
     * Same sequence, aimed at woodworkTextView.
     */
    @Override
    public void selectWoodwork() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        woodworkTextView.setBackground(selectBackground);
    }

    /**
     * Same sequence, aimed at monotonTextView.
     */
    @Override
    public void selectMonoton() {
        applyBackgrounds();
        GradientDrawable selectBackground = new GradientDrawable();
        selectBackground.setColor(ThemeColors.getFillColor());
        selectBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        selectBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        monotonTextView.setBackground(selectBackground);
    }

    /**
     * Shared by all six font views. Which font is applied depends only on the view id the
     * presenter receives, so the ids in fragment_text must match what onOptionClick checks.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onOptionClick(v.getId());
        }
    };
}
