/*
 * Shows the available skins in a two-column grid together with a banner ad, working with
 * SkinListPresenter. The presenter, created and started after the views exist, hands the skins to
 * showSkins and asks for ads through loadAds. Banner loading tries a first ad unit and, if that
 * fails, a second; both banners are placed in the bottom container. Event bus subscriptions, held
 * from presenter setup until onDestroy, refresh unlocked skins after a rating and recolour the
 * status bar when the skin changes.
 */
package com.welteno.barcodescanner.qrcodescanner.skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import skin.SkinChangedEvent;
import app.skin.SkinListPresenter;
import app.util.DisplayUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.skin.adapter.SkinRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.AdGate;

import bus.EventBusHelper;

import skinview.SkinView;

import theme.ThemeColors;

public class SkinActivity extends BaseActivity implements SkinView {

    /**
     * Forwards the back button's id to the presenter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onClick(view.getId());
        }
    };

    private RecyclerView skinList;
    private SkinRecyclerAdapter skinAdapter;
    private RelativeLayout topAdContainer;
    private RelativeLayout bottomAdContainer;

    private void initViews() {
        setContentView(R.layout.activity_skin_layout);
        findViewById(R.id.btnBack).setOnClickListener(clickListener);
        skinList = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        skinList.setLayoutManager(manager);
        skinAdapter = new SkinRecyclerAdapter(this);
        skinList.setAdapter(skinAdapter);
        topAdContainer = findViewById(R.id.topAdLayout);
        bottomAdContainer = findViewById(R.id.adLayout);
    }

    /**
     * Clears any earlier banner first. destroyAdViews releases each old AdView while it can still
     * be found among the children, before removeAllViews detaches them.
     */
    private void loadTopAd() {
        destroyAdViews();
        bottomAdContainer.removeAllViews();
        // The adaptive banner API takes its width in dp, so the screen width is divided by the
        // display density; for example, 1080 / 3.0 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (DisplayUtil.getScreenWidth() /
                getResources().getDisplayMetrics().density));
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        adView.setAdListener(new AdListener() {
            // Falls back to the second ad unit when this one fails to load
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadBottomAd();
            }

            @Override
            public void onAdLoaded() {
                // A loaded banner makes topAdContainer visible only when AdGate allows ads;
                // otherwise its visibility stays as it was.
                if (!AdGate.canShowAds()) {
                    return;
                }
                topAdContainer.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        bottomAdContainer.addView(adView);
    }

    private void loadBottomAd() {
        destroyAdViews();
        bottomAdContainer.removeAllViews();
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (DisplayUtil.getScreenWidth() /
                getResources().getDisplayMetrics().density));
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!AdGate.canShowAds()) {
                    return;
                }
                topAdContainer.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        bottomAdContainer.addView(adView);
    }

    private SkinListPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SkinActivity.class));
    }

    /**
     * Views are set up before the presenter, so showSkins and loadAds find the adapter and
     * containers ready if they are called from start.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        // Registration is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        presenter = new SkinListPresenter(this);
        presenter.start();
    }

    @Override
    public void showSkins(List<Skin> skins) {
        skinAdapter.setSkins(skins);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void loadAds() {
        loadTopAd();
    }

    @Override
    protected void onDestroy() {
        // Ad views are destroyed before super.onDestroy, while the container still holds them.
        destroyAdViews();
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void destroyAdViews() {
        // Children that are not AdView instances are skipped.
        for (int i = 0; i < bottomAdContainer.getChildCount(); i++) {
            View child = bottomAdContainer.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        // A finished rating may change which skins are unlocked, so the adapter refreshes them.
        skinAdapter.refreshUnlocked();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinEvent(SkinChangedEvent event) {
        // Only the status bar is recoloured here, using the new primary colour.
        getWindow().setStatusBarColor(ThemeColors.getPrimaryColor());
    }
}
