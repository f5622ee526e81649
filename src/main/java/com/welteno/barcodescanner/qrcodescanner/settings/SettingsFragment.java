/*
 * Shows the settings screen as the view half of a presenter pair. Every tapped button id goes to
 * SettingsPresenter.onClick, and the presenter drives the screen back through the SettingsView
 * setters for icons, texts, visibility and theme colours. Views are bound in onViewCreated before
 * the presenter is created and started. The fragment listens on the event bus between onCreateView
 * and onDestroyView, so a billing refresh is passed on to the presenter.
 */
package com.welteno.barcodescanner.qrcodescanner.settings;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import billing.BillingEvent;

import theme.ThemeColors;

import bus.EventBusHelper;

import settingspresenter.SettingsPresenter;

import settingsview.SettingsView;

public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * Shared by all nine buttons and the settings container. It reads presenter at click time;
     * presenter is set in onViewCreated, on the main thread, before any tap can be dispatched.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onClick(view.getId());
        }
    };

    private SettingsPresenter presenter;

    private ImageView thirdIcon;
    private ImageView secondIcon;
    private ImageView firstIcon;
    private TextView nameText;

    /**
     * Binding comes first so that any view setter the presenter calls from start finds its fields
     * already set. In the reverse order those setters would dereference null fields.
     */
    private void setupViews() {
        bindViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new SettingsPresenter(this);
        presenter.start();
    }

    private void bindViews() {
        requireView().findViewById(R.id.btnCustomization).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnSkin).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnVibration).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnOpen).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnQuickScan).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnShare).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnFeedback).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnSearch).setOnClickListener(clickListener);
        requireView().findViewById(R.id.btnHelp).setOnClickListener(clickListener);
        // The container is clickable too, so a tap on it reaches the presenter under the
        // settingsLayout id alongside the button ids.
        containerLayout = requireView().findViewById(R.id.settingsLayout);
        containerLayout.setOnClickListener(clickListener);
        titleText = requireView().findViewById(R.id.titleText);
        nameText = requireView().findViewById(R.id.personNameText);
        firstIcon = requireView().findViewById(R.id.firstPersonImage);
        secondIcon = requireView().findViewById(R.id.secondPersonImage);
        thirdIcon = requireView().findViewById(R.id.thirdPersonImage);
        thirdText = requireView().findViewById(R.id.tvThirdText);
        fourthText = requireView().findViewById(R.id.tvFourthPersonName);
        fifthText = requireView().findViewById(R.id.tvFifthPersonName);
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView. Moving one without the other
        // leaves this fragment registered for events.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    private LinearLayout containerLayout;
    private TextView titleText;
    private TextView thirdText;
    private TextView fourthText;
    private TextView fifthText;

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, as setVisibility does.
     */
    @Override
    public void setContainerVisibility(int visibility) {
        containerLayout.setVisibility(visibility);
    }

    /**
     * Each of the three icons has a normal image and a checked image from the current theme, and
     * the SettingsView caller chooses which one each icon shows.
     */
    @Override
    public void setThirdIconNormal() {
        thirdIcon.setImageResource(R.drawable.notice_main_normal);
    }

    @Override
    public void setFifthText(String text) {
        this.fifthText.setText(text);
    }

    @Override
    public void setFirstIconNormal() {
        firstIcon.setImageResource(R.drawable.notice_main_normal);
    }

    @Override
    public void setSecondIconNormal() {
        secondIcon.setImageResource(R.drawable.notice_main_normal);
    }

    /**
     * Takes a string resource id, unlike the fourth and fifth text setters, which take ready
     * strings.
     */
    @Override
    public void setNameTextRes(int resId) {
        nameText.setText(resId);
    }

    /**
     * Builds a new rounded GradientDrawable each time, filled with the primary colour and with the
     * 24 dp radius converted to pixels. The title and the four other texts get the same colour, so
     * calling this again after a theme change repaints them.
     */
    @Override
    public void applyTheme() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getPrimaryColor());
        drawable.setCornerRadius(DisplayUtil.dpToPx(24.0F));
        containerLayout.setBackground(drawable);
        titleText.setTextColor(ThemeColors.getPrimaryColor());
        fourthText.setTextColor(ThemeColors.getPrimaryColor());
        nameText.setTextColor(ThemeColors.getPrimaryColor());
        thirdText.setTextColor(ThemeColors.getPrimaryColor());
        fifthText.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void setFirstIconTheme() {
        firstIcon.setImageResource(ThemeColors.getCheckedIcon());
    }

    @Override
    public void setSecondIconTheme() {
        secondIcon.setImageResource(ThemeColors.getCheckedIcon());
    }

    @Override
    public void setFourthText(String text) {
        fourthText.setText(text);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter can update these
     * views directly from onBillingRefreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingRefreshFinishEvent(BillingEvent event) {
        presenter.onBillingRefreshed();
    }

    @Override
    public void setThirdIconTheme() {
        thirdIcon.setImageResource(ThemeColors.getCheckedIcon());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super.onDestroyView so no events reach this fragment afterwards.
        EventBusHelper.unregister(this);
    }
}
