package guidepresenter;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.guide.Guide1Fragment;
import com.welteno.barcodescanner.qrcodescanner.guide.Guide2Fragment;
import com.welteno.barcodescanner.qrcodescanner.guide.Guide3Fragment;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;
import guideview.GuideView;

/**
 * Three guide pages. The first indicator marks the first page, the second the others; "next" moves
 * one page on and, on the last page, ends the guide like "skip": GUIDE_FINISH is stored and the main
 * screen opens.
 */
public class GuidePresenter {

    private final GuideView view;
    private final List<BaseFragment> fragments = new ArrayList<>();

    public GuidePresenter(GuideView view) {
        this.view = view;
    }

    public void attach() {
        fragments.add(Guide1Fragment.newInstance());
        fragments.add(Guide2Fragment.newInstance());
        fragments.add(new Guide3Fragment());
        view.showFragments(fragments);
        view.selectFirstIndicator();
    }

    public void onPageSelected(int position) {
        if (position == 0) {
            view.selectFirstIndicator();
        } else {
            view.selectSecondIndicator();
        }
    }

    public void onItemClick(int id) {
        if (id == R.id.runGuideButton && view.getCurrentItem() < fragments.size() - 1) {
            view.setCurrentItem(view.getCurrentItem() + 1);
        } else if (id == R.id.runGuideButton || id == R.id.skip) {
            finishGuide();
        }
    }

    private void finishGuide() {
        AppPreferences.getInstance().setGuideFinished(true);
        Activity activity = view.getActivity();
        MainActivity.start(activity);
        activity.finish();
    }
}
