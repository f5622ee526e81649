/*
 * Screen that lists languages for the user to pick, with an adaptive banner ad above the list.
 * onCreate builds the list and then the presenter, whose start() feeds languages through
 * showLanguages; showAds starts loading a banner. Picking a language calls setLanguage (with a
 * region when the code holds an underscore), copies the resulting layout direction to the window
 * and runs LanguageApplier. Banners load into adContainer: if the first one fails, the fallback is
 * tried. Each load, and onDestroy, first destroys any AdView already in the container.
 */
package com.welteno.barcodescanner.qrcodescanner.language;

import app.util.DisplayUtil;

import languagechange.LanguageApplier;

import ads.AdGate;

import languageview.LanguageView;
import languagepresenter.LanguagePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.language.adapter.LanguageListAdapter;
import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class LanguageActivity extends BaseActivity implements LanguageView {

    private RecyclerView recyclerView;

    /**
     * adTopLayout is made visible only after a banner loads while AdGate allows ads; adContainer
     * holds the AdView itself.
     */
    private RelativeLayout adTopLayout;
    private RelativeLayout adContainer;

    private LanguageListAdapter adapter;
    private LanguagePresenter presenter;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClicked(v.getId());
        }
    };

    private LanguageListAdapter.OnLanguageSelectedListener itemClickListener
            = new LanguageListAdapter.OnLanguageSelectedListener() {
        @Override
        public void onLanguageSelected(Language language) {
            recyclerView.scrollToPosition(0);

            String fullLanguageCode = language.getLanguage();

            // A code such as "pt_BR" splits into language "pt" and region "BR", and only the first
            // two parts are used; a code with no underscore is passed whole as the language.
            if (fullLanguageCode.contains("_")) {
                String[] array = fullLanguageCode.split("_");
                String lang = array[0];
                String region = array[1];
                setLanguage(lang, region);
            } else {
                String lang = language.getLanguage();
                setLanguage(lang);
            }

            // The direction is read only after setLanguage, so it can reflect the newly chosen
            // locale before it is pushed to the decor view and to LanguageApplier.
            int direction = getResources().getConfiguration().getLayoutDirection();
            getWindow().getDecorView().setLayoutDirection(direction);

            LanguageApplier la = new LanguageApplier(language, direction);
            la.apply();
        }
    };

    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LanguagePresenter(this);
        presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.activity_language);

        findViewById(R.id.backButton).setOnClickListener(clickListener);

        recyclerView = findViewById(R.id.mainLanguageRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The selection listener is attached before the adapter goes on the list, so it is in
        // place before showLanguages delivers any rows.
        adapter = new LanguageListAdapter(this);
        adapter.setOnLanguageSelectedListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        adTopLayout = findViewById(R.id.adTopLayout);
        adContainer = findViewById(R.id.adContainer);
    }

    private void loadTopBanner() {
        // The old AdView is destroyed before removeAllViews, because after removal the container
        // no longer holds it to destroy; the container then keeps a single banner.
        destroyAdViews();
        adContainer.removeAllViews();

        // The screen width is converted from pixels to dp, as the adaptive size expects: for
        // example, 1080 px at density 2.625 gives 411 dp after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (int) (DisplayUtil.getScreenWidth() / getResources().getDisplayMetrics().density));

        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // A failure moves on to the fallback banner, which has no failure handler, so each showAds
        // call makes at most two load attempts.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadBottomBanner();
            }

            @Override
            public void onAdLoaded() {
                // Even a loaded ad leaves adTopLayout unchanged while AdGate disables ads; the
                // AdView still sits in the container.
                if (!AdGate.isAdEnabled()) {
                    return;
                }
                adTopLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);

        adContainer.addView(adView);
    }

    // Fallback banner, loaded when the first one fails
    private void loadBottomBanner() {
        // Destroys the failed first banner before it is replaced.
        destroyAdViews();
        adContainer.removeAllViews();

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (int) (DisplayUtil.getScreenWidth() / getResources().getDisplayMetrics().density));

        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_FALLBACK_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!AdGate.isAdEnabled()) {
                    return;
                }
                adTopLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);

        adContainer.addView(adView);
    }

    /**
     * Launches the screen with no intent extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLanguages(List<Language> list) {
        adapter.setLanguages(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void showAds() {
        loadTopBanner();
    }

    @Override
    protected void onDestroy() {
        // Releases any banner before the activity goes away.
        destroyAdViews();
        super.onDestroy();
    }

    /**
     * Destroys each AdView child but leaves it attached; the banner loaders remove the views right
     * afterwards.
     */
    private void destroyAdViews() {
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            View child = adContainer.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
    }
}
