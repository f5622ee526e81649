/*
 * Feeds ViewPager2 a list of ready-made fragments that a caller passes to setFragments. Each page
 * position maps straight to the fragment at that index, so the page count is the list size.
 */
package guideadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentStateAdapter {

    /**
     * The adapter's own list, refilled by setFragments, so adding to or removing from the caller's
     * list later leaves the pages unchanged.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    public GuidePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // Tells the pager that the whole data set changed, so it reads getItemCount again and
        // rebuilds its pages.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
