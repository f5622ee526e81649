/*
 * Serves the history pages to a ViewPager: setFragments stores the list and refreshes the pager,
 * and getItem hands out the stored fragments. Each tab title is the page's getTitleRes resolved
 * through the given context.
 */
package com.welteno.barcodescanner.qrcodescanner.history.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welteno.barcodescanner.qrcodescanner.history.AHistoryFragment;

import java.util.List;

/**
 * The history pages; each tab is titled by its page.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<AHistoryFragment> fragments;

    public HistoryPagerAdapter(FragmentManager fm, Context context) {
        // Only the visible page is moved to RESUMED, so only its onResume runs, and with it the
        // list reload, when it is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setFragments(List<AHistoryFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setFragments the pager sees zero pages, so getItem and getPageTitle are never
        // reached with a null list.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public AHistoryFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(fragments.get(position).getTitleRes());
    }
}
