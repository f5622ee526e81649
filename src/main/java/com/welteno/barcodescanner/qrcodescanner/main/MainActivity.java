/*
 * Hosts five bottom tabs (scan, templates, create, history, settings) and a banner ad. Tab clicks,
 * back presses, resume and activity results go to MainPresenter, which calls back into the
 * show*Tab methods. Each of those resets all five tabs to the default look, tints its own icon and
 * label with the theme color and swaps its fragment into the container. The banner tries a primary
 * ad unit and then a fallback, and reports its height through MainBannerAdEvent, where 0 means no
 * banner. EventBus delivers billing, language and skin events on the main thread between onCreate
 * and onDestroy.
 */
package com.welteno.barcodescanner.qrcodescanner.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.create.CreateFragment;
import com.welteno.barcodescanner.qrcodescanner.history.HistoryFragment;
import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;
import com.welteno.barcodescanner.qrcodescanner.scan.ScanFragment;
import com.welteno.barcodescanner.qrcodescanner.settings.SettingsFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.TemplatesFragment;

import ads.AdGate;
import adevent.MainBannerAdEvent;
import billing.BillingEvent;
import bus.EventBusHelper;
import locale.LanguageChangedEvent;
import maincontract.MainView;
import mainpresenter.MainPresenter;
import permissions.PermissionUtils;
import skin.SkinChangedEvent;
import theme.ThemeColors;
import app.util.AppPreferences;
import app.util.DisplayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView {

    private ImageView scanIcon;
    private TextView scanLabel;
    private ImageView templatesIcon;
    private TextView templatesLabel;
    private ImageView createIcon;
    private TextView createLabel;
    private ImageView historyIcon;
    private TextView historyLabel;
    private ImageView settingsIcon;
    private TextView settingsLabel;
    private RelativeLayout adContainer;
    private RelativeLayout bannerLayout;

    private MainPresenter presenter;

    /**
     * One listener serves all five tabs; the presenter tells them apart by the id of the clicked
     * view.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.handleTabClick(v.getId());
        }
    };

    /**
     * Must run before any tab or ad method, because those methods use the fields assigned here.
     */
    private void initViews() {
        setContentView(R.layout.ac_main);
        findViewById(R.id.sv_scan).setOnClickListener(tabClickListener);
        findViewById(R.id.sv_templates).setOnClickListener(tabClickListener);
        findViewById(R.id.sv_create).setOnClickListener(tabClickListener);
        findViewById(R.id.sv_history).setOnClickListener(tabClickListener);
        findViewById(R.id.sv_settings).setOnClickListener(tabClickListener);
        scanIcon = findViewById(R.id.iv_scan_icon);
        scanLabel = findViewById(R.id.iv_scan_label);
        templatesIcon = findViewById(R.id.iv_templates_icon);
        templatesLabel = findViewById(R.id.iv_templates_label);
        createIcon = findViewById(R.id.iv_create_icon);
        createLabel = findViewById(R.id.iv_create_label);
        historyIcon = findViewById(R.id.iv_history_icon);
        historyLabel = findViewById(R.id.iv_history_label);
        settingsIcon = findViewById(R.id.iv_settings_icon);
        settingsLabel = findViewById(R.id.iv_settings_label);
        adContainer = findViewById(R.id.rl_ad_container);
        bannerLayout = findViewById(R.id.rl_banner_container);
    }

    /**
     * Each call first destroys and removes any existing AdView, so repeated showBannerAd calls
     * leave only one banner.
     */
    private void loadAd() {
        destroyAdViews();
        bannerLayout.removeAllViews();
        // The screen width is converted from pixels to dp for the adaptive size. For example, 1080
        // px at density 2.75 gives 392 dp after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                MainActivity.this,
                (int) (DisplayUtil.getScreenWidth() / getResources().getDisplayMetrics().density));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // If the primary request fails, the fallback unit starts, and its new view replaces this
        // one in bannerLayout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Try the fallback banner unit.
                loadFallbackAd();
            }

            @Override
            public void onAdLoaded() {
                // When ads are gated off, the loaded banner stays in bannerLayout, but the
                // container is not made visible here and no height is published.
                if (!AdGate.isAdEnabled()) {
                    return;
                }
                // The height is read 100 ms later, after a layout pass, because a view not yet
                // laid out reports 0. The published height adds 8 dp.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new MainBannerAdEvent(adView.getHeight() + DisplayUtil.dpToPx(8.0F)).publish();
                    }
                }, 100);
                adContainer.setVisibility(View.VISIBLE);
            }

        });
        adView.loadAd(adRequest);
        bannerLayout.addView(adView);
    }

    /**
     * Same steps as loadAd but with the second unit. If this request also fails, height 0 is
     * published and no other unit is tried.
     */
    private void loadFallbackAd() {
        destroyAdViews();
        bannerLayout.removeAllViews();
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                MainActivity.this,
                (int) (DisplayUtil.getScreenWidth() / getResources().getDisplayMetrics().density));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                new MainBannerAdEvent(0).publish();
            }

            @Override
            public void onAdLoaded() {
                if (!AdGate.isAdEnabled()) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new MainBannerAdEvent(adView.getHeight() + DisplayUtil.dpToPx(8.0F)).publish();
                    }
                }, 100);
                adContainer.setVisibility(View.VISIBLE);
            }

        });
        adView.loadAd(adRequest);
        bannerLayout.addView(adView);
    }

    /**
     * Returns every tab to its default drawable and secondary text color. Each show*Tab calls this
     * first, so only one tab stays highlighted.
     */
    private void resetTabs() {
        scanIcon.setImageResource(R.drawable.ic_theme_tab_me);
        scanLabel.setTextColor(getResources().getColor(R.color.color_theme_text_secondary));
        templatesIcon.setImageResource(R.drawable.ic_theme_tab_templates);
        templatesLabel.setTextColor(getResources().getColor(R.color.color_theme_text_secondary));
        createIcon.setImageResource(R.drawable.ic_theme_tab_create);
        createLabel.setTextColor(getResources().getColor(R.color.color_theme_text_secondary));
        historyIcon.setImageResource(R.drawable.ic_theme_tab_history);
        historyLabel.setTextColor(getResources().getColor(R.color.color_theme_text_secondary));
        settingsIcon.setImageResource(R.drawable.ic_theme_tab_settings);
        settingsLabel.setTextColor(getResources().getColor(R.color.color_theme_text_secondary));
    }

    /**
     * Starts this screen from any Context; the Intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        initViews();
        setupPresenter();
    }

    /**
     * Registers with EventBus before the presenter is created and attached. onDestroy unregisters,
     * so the subscription lasts as long as the activity.
     */
    private void setupPresenter() {
        EventBusHelper.register(this);
        presenter = new MainPresenter(this);
        presenter.attach();
    }

    @Override
    public void showCreateTab() {
        resetTabs();
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_theme_tab_create, getTheme());
        drawable.setTint(ThemeColors.getThemeColor());
        createIcon.setImageDrawable(drawable);
        createLabel.setTextColor(ThemeColors.getThemeColor());
        // commitAllowingStateLoss lets the swap happen even after the state has been saved, for
        // example from an event or an activity result, without throwing. Such a change may be lost
        // if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, CreateFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void showTemplatesTab() {
        resetTabs();
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_theme_tab_templates, getTheme());
        drawable.setTint(ThemeColors.getThemeColor());
        templatesIcon.setImageDrawable(drawable);
        templatesLabel.setTextColor(ThemeColors.getThemeColor());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, TemplatesFragment.newInstance(1))
                .commitAllowingStateLoss();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showBannerAd() {
        // Delegates to loadAd, which always starts with the primary unit.
        loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter handles the result after the base class has received it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving or going back happens only if the presenter does it.
        presenter.handleBackPress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingRefreshFinishEvent(BillingEvent event) {
        // Acts only when AppPreferences reports isInApp as true: it then hides the banner and
        // publishes height 0. Otherwise the banner is left as it is.
        if (!AppPreferences.getInstance().isInApp()) {
            return;
        }
        bannerLayout.setVisibility(View.GONE);
        new MainBannerAdEvent(0).publish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // Ad views are destroyed before super.onDestroy, while bannerLayout still holds them.
        destroyAdViews();
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void destroyAdViews() {
        // Only AdView children are destroyed. Other children are left in place, and removing views
        // is up to the caller.
        for (int i = 0; i < bannerLayout.getChildCount(); i++) {
            View child = bannerLayout.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageSelectedEvent(LanguageChangedEvent event) {
        // A null event is ignored entirely.
        if (event == null) {
            return;
        }
        Language language = event.getLanguage();
        if (language != null) {
            // A code with an underscore holds language and country.
            if (language.getLanguage().contains("_")) {
                String[] parts = language.getLanguage().split("_");
                setLanguage(parts[0], parts[1]);
            } else {
                setLanguage(language.getLanguage());
            }
        }
        // The event's layout direction is applied even when the event carries no language.
        Window window = getWindow();
        window.getDecorView().setLayoutDirection(event.getLayoutDirection());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtils, with this activity passed as its first
        // argument.
        PermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is non-null here because onCreate has already run init.
        presenter.handleResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinEvent(SkinChangedEvent event) {
        // Repaints the status bar with the new theme color. It then sends the settings tab id
        // through the presenter, taking the same path as a tap on that tab.
        Window window = getWindow();
        int color = ThemeColors.getThemeColor();
        window.setStatusBarColor(color);
        presenter.handleTabClick(R.id.sv_settings);
    }

    @Override
    public void showHistoryTab() {
        resetTabs();
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_theme_tab_history, getTheme());
        drawable.setTint(ThemeColors.getThemeColor());
        historyIcon.setImageDrawable(drawable);
        historyLabel.setTextColor(ThemeColors.getThemeColor());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, HistoryFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void showSettingsTab() {
        resetTabs();
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_theme_tab_settings, getTheme());
        drawable.setTint(ThemeColors.getThemeColor());
        settingsIcon.setImageDrawable(drawable);
        settingsLabel.setTextColor(ThemeColors.getThemeColor());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, SettingsFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void showScanTab() {
        resetTabs();
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_theme_tab_me, getTheme());
        drawable.setTint(ThemeColors.getThemeColor());
        scanIcon.setImageDrawable(drawable);
        scanLabel.setTextColor(ThemeColors.getThemeColor());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, ScanFragment.newInstance())
                .commitAllowingStateLoss();
    }

}
