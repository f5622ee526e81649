/*
 * Shows the result screen for a created code. start puts the code in a static field and launches
 * the activity, and onCreate builds the views. A presenter then reads that code and pushes the
 * title, subtitle, image path and detail back through the CreateResultView methods. Clicks on the
 * close, report, share and save buttons go to the presenter by view id. When the presenter asks
 * for a banner, a primary ad unit is loaded into adLayout, with a second unit tried if the first
 * fails. The container is shown only after an ad loads while AdGate still allows banners.
 */
package com.welteno.barcodescanner.qrcodescanner.create.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeColors;

import app.util.DisplayUtil;

import ads.AdGate;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.result.presenter.CreateResultPresenter;

import ui.CreateResultView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class CreateResultActivity extends AppCompatActivity implements CreateResultView {
    /**
     * Hands the code from start to the presenter, which reads it only from this static. Each start
     * call overwrites it, and it outlives any one activity instance.
     */
    public static Code code;

    private TextView titleText;
    private TextView subtitleText;
    private ImageView codeImage;
    private TextView detailText;
    private RelativeLayout adContainer;
    private RelativeLayout adLayout;

    private CreateResultPresenter presenter;

    private void initViews() {
        setContentView(R.layout.activity_create_result);

        findViewById(R.id.btn_close).setOnClickListener(clickListener);
        findViewById(R.id.btn_report).setOnClickListener(clickListener);
        findViewById(R.id.btn_share).setOnClickListener(clickListener);
        findViewById(R.id.btn_save).setOnClickListener(clickListener);

        titleText = findViewById(R.id.tv_title);
        // The image width is the screen width minus 16dp on each side. For example, on a 1080px
        // screen where dpToPx(16) yields 48px, the width is 1080 - 48*2 = 984px.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0F) * 2;
        codeImage = findViewById(R.id.iv_qr_code_image);
        // The cast requires the image's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) codeImage.getLayoutParams());
        params.width = width;
        codeImage.setLayoutParams(params);

        detailText = findViewById(R.id.tv_detail);
        detailText.setTextColor(ThemeColors.getPrimaryColor());

        subtitleText = findViewById(R.id.tv_subtitle);
        adContainer = findViewById(R.id.create_result_ad_container);
        adLayout = findViewById(R.id.create_result_ad_layout);
    }

    private void loadPrimaryAd() {
        // Destroys and then removes any earlier banner, so repeated calls leave at most one AdView
        // in adLayout.
        destroyAdViews();
        adLayout.removeAllViews();

        // Adaptive banner sizing takes a width in dp, so screen pixels are divided by density. For
        // example, 1080px / 3.0 gives 360dp.
        int adWidth = (int) (DisplayUtil.getScreenWidth() / this.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_PRIMARY_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            // Falls back to the second ad unit when this one fails to load.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadFallbackAd();
            }

            @Override
            public void onAdLoaded() {
                // The gate is checked again when loading finishes. If banners are no longer
                // allowed, the container's visibility is left unchanged.
                if (!AdGate.shouldShowBanner()) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);

        // The view is attached right after loadAd is called; the load result arrives later through
        // the listener.
        adLayout.addView(adView);
    }

    /**
     * Mirrors loadPrimaryAd but uses the second unit. It sets no failure handler, so a failed
     * fallback ends the attempts.
     */
    private void loadFallbackAd() {
        destroyAdViews();
        adLayout.removeAllViews();

        int adWidth = (int) (DisplayUtil.getScreenWidth() / this.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_FALLBACK_BANNER_AD_UNIT_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!AdGate.shouldShowBanner()) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);

        adLayout.addView(adView);
    }

    /**
     * The code goes into the static field before launch because the presenter reads it from there.
     * from is stored under CREATE_RESULT_FROM, but loadCode does not read the intent.
     */
    public static void start(Context context, Code code, int from) {
        CreateResultActivity.code = code;

        Intent intent = new Intent(context, CreateResultActivity.class);
        intent.putExtra("CREATE_RESULT_FROM", from);
        context.startActivity(intent);
    }

    /**
     * Each click only forwards the view id; the presenter decides what the id means.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.handleClick(view.getId());
        }
    };

    /**
     * Views must exist before the presenter. loadCode calls the view setters at once and may call
     * showBannerAd, which needs adLayout.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CreateResultPresenter(this);
        presenter.loadCode(getIntent());
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }

    @Override
    public void loadCodeImage(String path) {
        // Glide loads the file at this path asynchronously into the image view sized in initViews.
        Glide.with(this).load(path).into(codeImage);
    }

    @Override
    public void setDetail(Spannable detail) {
        detailText.setText(detail);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showBannerAd() {
        loadPrimaryAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ThemeColors.getPrimaryColor());

        init();
    }

    @Override
    protected void onDestroy() {
        // Destroys any banner still attached before the activity itself is torn down.
        destroyAdViews();
        super.onDestroy();
    }

    /**
     * Calls destroy on each AdView child but does not detach it. That is why the ad loaders call
     * removeAllViews right after this.
     */
    private void destroyAdViews() {
        for (int i = 0; i < adLayout.getChildCount(); i++) {
            View child = adLayout.getChildAt(i);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
    }
}
