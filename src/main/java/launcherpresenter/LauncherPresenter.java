package launcherpresenter;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.guide.GuideActivity;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import app.util.AppPreferences;
import launchercontract.ActivityProvider;

/** Counts the app open, then shows the guide until it has been finished once, else the main screen. */
public class LauncherPresenter {

    private final ActivityProvider provider;

    public LauncherPresenter(ActivityProvider provider) {
        this.provider = provider;
    }

    public void start() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setAppOpenCount(preferences.getAppOpenCount() + 1);
        Activity activity = provider.getActivity();
        if (preferences.isGuideFinish()) {
            MainActivity.start(activity);
        } else {
            GuideActivity.start(activity);
        }
        activity.finish();
    }
}
