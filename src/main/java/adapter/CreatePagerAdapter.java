/*
 * Feeds a list of create-screen fragments to a ViewPager. setFragments replaces the list and
 * refreshes the pager, getItem and getCount read from that same list, and getTabView asks the
 * fragment at a position to build its own tab header. The pager's positions therefore index this
 * one list.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welteno.barcodescanner.qrcodescanner.create.ACreateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the create tab; each page supplies its own tab view through createHeaderView.
 */
public class CreatePagerAdapter extends FragmentPagerAdapter {

    private List<ACreateFragment> fragments = new ArrayList<>();

    public CreatePagerAdapter(FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<ACreateFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public View getTabView(ViewGroup container, int position) {
        return fragments.get(position).createHeaderView(container);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
