/*
 * Keeps one interstitial loaded ahead and shows it on request. Unit ids added with addAdUnitId are
 * tried in order by load: a failure moves on to the next index, and a success stores the ad.
 * showAd hands out the stored ad once, and its dismissal callback starts a new load from the first
 * id. Call init before addAdUnitId, or the first load is skipped until the next showAd.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial manager: keeps the ad unit ids, loads one interstitial ahead (trying the units in
 * order) and shows it when a screen asks; after it is shown or fails, the next one is loaded.
 */
public class AdManager {

    private static AdManager instance;

    private final List<String> adUnitIds = new ArrayList<>();
    private Application application;
    private InterstitialAd interstitialAd;
    /**
     * True while a request is in flight, so load returns early and only one request runs at a
     * time.
     */
    private boolean loading;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager getInterstitial() {
        return getInstance();
    }

    public AdManager init(Application application) {
        this.application = application;
        return this;
    }

    public AdManager addAdUnitId(String adUnitId) {
        adUnitIds.add(adUnitId);
        // Only the first id starts a load; later ids are reached through the failure chain or the
        // next load(0).
        if (adUnitIds.size() == 1) {
            load(0);
        }
        return this;
    }

    private void load(int index) {
        if (application == null || loading || index >= adUnitIds.size()) {
            return;
        }
        loading = true;
        InterstitialAd.load(application, adUnitIds.get(index), new AdRequest.Builder().build(),
                new InterstitialAd.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loading = false;
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                        // Moves on to the next unit id. Example: if ids A and B both fail, load(2)
                        // returns at once, and nothing is stored until showAd calls load(0) again.
                        load(index + 1);
                    }
                });
    }

    public void showAd(Activity activity) {
        if (!AdGate.isAdEnabled()) {
            return;
        }
        if (interstitialAd == null) {
            load(0);
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The field is cleared before showing, so this ad is not handed out again and a later
        // showAd starts a fresh load if no new ad has arrived.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load(0);
            }
        });
        ad.show(activity);
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    public void showPageAd(Activity activity) {
        showAd(activity);
    }

    public void showInterstitial(Context context) {
        if (context instanceof Activity) {
            showAd((Activity) context);
        }
    }
}
