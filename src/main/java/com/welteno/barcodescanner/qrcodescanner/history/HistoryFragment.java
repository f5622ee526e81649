/*
 * Hosts the history pages in a ViewPager under a SmartTabLayout. onViewCreated finds the views,
 * builds the pager adapter and then starts HistoryTabsPresenter, which supplies the page list
 * through showTabs. That order matters because showTabs uses tabLayout, viewPager and
 * pagerAdapter, so all three must be set before the presenter starts.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.history.adapter.HistoryPagerAdapter;
import com.welteno.barcodescanner.qrcodescanner.history.presenter.HistoryTabsPresenter;

import java.util.List;

import historyview.HistoryTabsView;
import theme.ThemeColors;

/**
 * The history tab: the scan, create and favourite lists under a tab strip.
 */
public class HistoryFragment extends BaseFragment implements HistoryTabsView {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private HistoryPagerAdapter pagerAdapter;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.historyTabLayout);
        // The indicator takes the theme accent colour, read once each time the view is created.
        tabLayout.setSelectedIndicatorColors(ThemeColors.getAccentColor());
        viewPager = view.findViewById(R.id.historyViewPager);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager(), getContext());
        // Started last because showTabs reads pagerAdapter, viewPager and tabLayout, all assigned
        // above.
        new HistoryTabsPresenter(this).start();
    }

    @Override
    public void showTabs(List<AHistoryFragment> fragments) {
        // The strip builds its tabs from the pager's adapter, so it is attached last.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
