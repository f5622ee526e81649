package helpview;

import android.app.Activity;

/**
 * The help screen as its presenter sees it.
 */
public interface HelpView {

    Activity getActivity();

    void loadAd();
}
