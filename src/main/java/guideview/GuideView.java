/*
 * The guide screen as its presenter sees it: the pager's current page, the two page indicators,
 * the activity and the list of guide pages to show.
 */
package guideview;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import java.util.List;

public interface GuideView {
    Activity getActivity();

    int getCurrentItem();

    void setCurrentItem(int position);

    void selectFirstIndicator();

    void selectSecondIndicator();

    void showFragments(List<BaseFragment> fragments);
}
