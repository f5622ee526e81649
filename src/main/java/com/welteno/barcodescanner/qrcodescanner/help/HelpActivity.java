/*
 * Help menu screen that forwards every item click, by view id, to a HelpPresenter created with
 * this activity. It shows a banner ad when loadAd is called through HelpView. The ad is tried in
 * at most two steps: first a primary AdView, and then, if that fails to load, a fallback one that
 * replaces it in the same container. Both ad paths and onDestroy destroy any AdView already in the
 * container before it is cleared or the activity goes away.
 */
package com.welteno.barcodescanner.qrcodescanner.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

import ads.AdGate;
import helppresenter.HelpPresenter;
import helpview.HelpView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import app.util.DisplayUtil;

public class HelpActivity extends BaseActivity implements HelpView {

  private HelpPresenter presenter;
  private RelativeLayout adContainer, adFallbackView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.init();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, HelpActivity.class);
    context.startActivity(intent);
  }

  private void init() {
    this.initViews();
    this.initPresenter();
  }

  private void initViews() {
    this.setContentView(R.layout.activity_help);
    findViewById(R.id.close).setOnClickListener(this.adClickListener);
    findViewById(R.id.runGuide).setOnClickListener(this.adClickListener);
    findViewById(R.id.sendEmail).setOnClickListener(this.adClickListener);
    findViewById(R.id.faq).setOnClickListener(this.adClickListener);
    findViewById(R.id.scanningDoesNotWork).setOnClickListener(this.adClickListener);
    findViewById(R.id.supportedCodes).setOnClickListener(this.adClickListener);

    this.adFallbackView = findViewById(R.id.adFallbackView);
    this.adContainer = findViewById(R.id.adContainer);
  }

  private void initPresenter() {
    this.presenter = new HelpPresenter(this);
    this.presenter.attach();
  }

  /**
   * Static bridge from the primary ad's listener to this activity; it swaps the failed primary
   * banner for the fallback one.
   */
  static void onPrimaryAdFailed(HelpActivity activity) {
    activity.loadFallbackAd();
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void loadAd() {
    this.loadPrimaryAd();
  }

  // Loads a screen-wide banner; if it fails to load, a second ad unit is tried.
  private void loadPrimaryAd() {
    // The banner is destroyed before removeAllViews because, once removed, the old AdView is no
    // longer reachable through the container and destroyAdViews could not find it.
    this.destroyAdViews();
    this.adContainer.removeAllViews();
    int spacing = DisplayUtil.getScreenWidth();
    float density = this.getResources().getDisplayMetrics().density;
    // Dividing by density turns a pixel count into dp, the unit the adaptive banner call takes.
    // For example, 1080 at density 2.75 gives 392.72, which the cast truncates to 392.
    int adSize = (int)(spacing / density);

    AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adSize);

    AdRequest adRequest = new AdRequest.Builder().build();
    BaseAdView adView = new AdView(this);
    adView.setAdSize(adaptiveSize);
    adView.setAdUnitId("YOUR_PRIMARY_AD_UNIT_ID");
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError i) {
        HelpActivity.onPrimaryAdFailed(HelpActivity.this);
      }

      @Override
      public void onAdLoaded() {
        // When AdGate.isEnabled() is false, the loaded banner stays in the container but
        // adFallbackView is left unchanged.
        if (!AdGate.isEnabled()) {
          return;
        }
        HelpActivity.this.adFallbackView.setVisibility(View.VISIBLE);
      }
    });
    adView.loadAd(adRequest);
    this.adContainer.addView(adView);
  }

  private void loadFallbackAd() {
    this.destroyAdViews();
    this.adContainer.removeAllViews();
    int spacing = DisplayUtil.getScreenWidth();
    float density = this.getResources().getDisplayMetrics().density;
    int adSize = (int)(spacing / density);

    AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adSize);

    AdRequest adRequest = new AdRequest.Builder().build();
    BaseAdView adView = new AdView(this);
    adView.setAdSize(adaptiveSize);
    adView.setAdUnitId("YOUR_FALLBACK_AD_UNIT_ID");
    // Only onAdLoaded is handled here, so a fallback failure ends the chain and leaves the
    // unloaded view in the container.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        if (!AdGate.isEnabled()) {
          return;
        }
        HelpActivity.this.adFallbackView.setVisibility(View.VISIBLE);
      }
    });
    adView.loadAd(adRequest);
    this.adContainer.addView(adView);
  }

  private View.OnClickListener adClickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.onItemClick(v.getId());
    }
  };

  @Override
  protected void onDestroy() {
    // Releases any banner still in the container before the activity is torn down.
    this.destroyAdViews();
    super.onDestroy();
  }

  private void destroyAdViews() {
    // getChildCount is read on each pass and nothing is removed inside the loop, so every child is
    // checked once; children that are not AdView are skipped.
    for (int i = 0; i < this.adContainer.getChildCount(); i++) {
      View child = this.adContainer.getChildAt(i);
      if (child instanceof AdView) {
        ((AdView) child).destroy();
      }
    }
  }
}
