/*
 * Hosts a paged walkthrough made of a ViewPager2 backed by a GuidePagerAdapter, two indicator
 * views and two buttons. Button clicks pass their view id, and page changes pass their position,
 * to a GuidePresenter built with this activity. The presenter steers the screen back through the
 * GuideView methods, which move the pager, light an indicator or hand over the fragment list.
 */
package com.welteno.barcodescanner.qrcodescanner.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import java.util.List;

import guideadapter.GuidePagerAdapter;
import guidepresenter.GuidePresenter;
import guideview.GuideView;

public class GuideActivity extends BaseActivity implements GuideView {

  private ViewPager2 viewPager;
  private View firstIndicator, secondIndicator;
  private GuidePresenter presenter;
  private GuidePagerAdapter pagerAdapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, GuideActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.init();
  }

  private void init() {
    // The views are set up first so the pager, adapter and indicators are already assigned when
    // attach runs, and no GuideView call it makes meets a null field.
    this.initViews();
    this.initPresenter();
  }

  private void initViews() {
    this.setContentView(R.layout.activity_guide);
    findViewById(R.id.runGuideButton).setOnClickListener(this.clickListener);
    findViewById(R.id.skip).setOnClickListener(this.clickListener);
    this.viewPager = findViewById(R.id.pager);
    // Keeps pages up to two positions from the current one alive, so nearby guide fragments are
    // not rebuilt on each swipe.
    this.viewPager.setOffscreenPageLimit(2);
    this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
    this.pagerAdapter = new GuidePagerAdapter(this.getSupportFragmentManager(), this.getLifecycle());
    this.viewPager.setAdapter(this.pagerAdapter);

    this.firstIndicator = findViewById(R.id.firstIndicator);
    this.secondIndicator = findViewById(R.id.secondIndicator);
  }

  private void initPresenter() {
    this.presenter = new GuidePresenter(this);
    this.presenter.attach();
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public int getCurrentItem() {
    return this.viewPager.getCurrentItem();
  }

  @Override
  public void setCurrentItem(int position) {
    this.viewPager.setCurrentItem(position);
  }

  @Override
  public void selectFirstIndicator() {
    // Both indicators are reset before one is enabled, so exactly one shows the enabled drawable
    // no matter which was selected before.
    this.resetIndicators();
    this.firstIndicator.setBackgroundResource(R.drawable.indicator_enable);
  }

  @Override
  public void selectSecondIndicator() {
    this.resetIndicators();
    this.secondIndicator.setBackgroundResource(R.drawable.indicator_enable);
  }

  @Override
  public void showFragments(List<BaseFragment> fragments) {
    this.pagerAdapter.setFragments(fragments);
  }

  private void resetIndicators() {
    this.firstIndicator.setBackgroundResource(R.drawable.indicator_disable);
    this.secondIndicator.setBackgroundResource(R.drawable.indicator_disable);
  }

  /**
   * Field initializers run before onCreate, so this listener exists when initViews attaches it to
   * both buttons; the presenter tells them apart by view id.
   */
  private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.onItemClick(v.getId());
    }
  };

  /**
   * Forwards each newly selected position to the presenter, whether it came from a swipe or from
   * setCurrentItem.
   */
  private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      presenter.onPageSelected(position);
    }
  };
}
