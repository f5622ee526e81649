/*
 * Shows the logo options for the code being edited: a grid of logos plus two shape buttons, with
 * the logic held in LogoPresenter. onViewCreated binds the views and then creates the presenter
 * and asks it to apply the current shape. Shape button clicks pass the view id to the presenter,
 * which can outline one button through selectCircle or selectSquare. Logo picks from the grid and
 * added logos arriving over the event bus also go to the presenter. The fragment is registered on
 * the bus from onCreateView until onDestroyView.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import theme.ThemeColors;

import views.LogoView;

import events.LogoSelectEvent;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.LogoRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;
import com.welteno.barcodescanner.qrcodescanner.edit.presenter.LogoPresenter;

import java.util.List;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class LogoFragment extends BaseFragment implements LogoView {
    /**
     * Static, so other code can read the current shape and logo without a reference to this
     * fragment. This class never assigns either field itself; selectedLogo simply starts as null.
     */
    public static LogoPresenter.LogoShape selectedShape;
    public static Logo selectedLogo = null;
    private RecyclerView logoRecycler;
    private LogoPresenter presenter;
    private TextView leftTextView;
    private TextView rightTextView;
    private LogoRecyclerAdapter logoAdapter;
    /**
     * Both shape buttons share this listener. The presenter tells them apart only by view id, so
     * the ids in fragment_logo must be the ones onOptionClick checks.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onOptionClick(v.getId());
        }
    };
    private LogoRecyclerAdapter.OnLogoSelectListener logoListener = new LogoRecyclerAdapter.OnLogoSelectListener() {
        @Override
        public void onLogoSelected(Logo logo) {
            presenter.setCurrentLogo(logo);
        }
    };

    /**
     * Views are bound before the presenter is built because applyShape may call back selectCircle
     * or selectSquare, which set backgrounds on leftTextView and rightTextView.
     */
    private void initViews() {
        bindViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LogoPresenter(this);
        presenter.applyShape();
    }

    private void bindViews() {
        leftTextView = requireView().findViewById(R.id.id_fragment_logo_left);
        leftTextView.setOnClickListener(clickListener);
        rightTextView = requireView().findViewById(R.id.id_fragment_logo_right);
        rightTextView.setOnClickListener(clickListener);
        logoRecycler = requireView().findViewById(R.id.id_fragment_logo_recycler);
        // Logos are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        logoRecycler.setLayoutManager(layoutManager);
        logoAdapter = new LogoRecyclerAdapter(getActivity());
        logoAdapter.setOnLogoSelectListener(logoListener);
        logoRecycler.setAdapter(logoAdapter);
    }

    public static LogoFragment newInstance() {
        return new LogoFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void showLogos(List<Logo> logos) {
        logoAdapter.setLogos(logos);
    }

    /**
     * Outlines the left option with a 2 dp stroke in the theme's stroke color. The right option
     * gets the same fill and 8 dp corners without a stroke. Each view gets its own drawable, so
     * the two backgrounds do not share state.
     */
    @Override
    public void selectCircle() {
        GradientDrawable plainBackground = new GradientDrawable();
        plainBackground.setColor(ThemeColors.getFillColor());
        plainBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        GradientDrawable strokeBackground = new GradientDrawable();
        strokeBackground.setColor(ThemeColors.getFillColor());
        strokeBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        strokeBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        leftTextView.setBackground(strokeBackground);
        rightTextView.setBackground(plainBackground);
    }

    /**
     * Mirror of selectCircle: the stroke moves to the right option and the left one becomes plain.
     */
    @Override
    public void selectSquare() {
        GradientDrawable plainBackground = new GradientDrawable();
        plainBackground.setColor(ThemeColors.getFillColor());
        plainBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        GradientDrawable strokeBackground = new GradientDrawable();
        strokeBackground.setColor(ThemeColors.getFillColor());
        strokeBackground.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getStrokeColor());
        strokeBackground.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        leftTextView.setBackground(plainBackground);
        rightTextView.setBackground(strokeBackground);
    }

    /**
     * The whole event goes to the presenter. presenter exists only after onViewCreated, even
     * though the fragment is registered from onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoAddEvent(LogoSelectEvent event) {
        presenter.setBitmap(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        presenter.loadLogos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_logo, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view registers once again
        // and a destroyed one stops getting logo and rating events.
        EventBusHelper.unregister(this);
    }
}
