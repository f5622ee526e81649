/*
 * Keeps one app-open ad cached and shows it when the whole app returns to the foreground. Activity
 * lifecycle callbacks track the most recently resumed activity and start a load after each
 * activity is created. A process-wide lifecycle observer then schedules a show on the main thread
 * when the tracked activity qualifies. Loading tries three ad units in turn, moving to the next
 * only on failure, and the isLoadingAd flag with the four-hour freshness check stops a new load
 * from starting while one is pending or a fresh ad is cached. Showing is throttled by a remotely
 * set interval against a shared last-shown timestamp, and both dismissal and show failure drop the
 * cached ad and start a new load.
 */
package com.welteno.barcodescanner.qrcodescanner.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.launcher.LauncherActivity;

import flag.FlagStore;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get a single
     * manager.
     */
    private static AppOpenAdManager instance;
    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed or fails to show.
     */
    private AppOpenAd appOpenAd;

    // Flags
    private boolean isLoadingAd = false;
    /**
     * Becomes true only once the SDK reports the ad on screen, so showAdIfAvailable returns early
     * while an ad is displayed.
     */
    private boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, read by wasLoadedWithinHours to decide
     * whether the cached ad is still fresh.
     */
    private long loadedTime = 0;

    // Activity
    private Activity currentActivity;

    private AppOpenAdManager() {}

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    // =============================
    // Lifecycle Setup
    // =============================
    public void registerLifecycleCallbacks(Application application) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every activity creation posts a load 100 ms later with the application context,
                // so the request is not tied to that activity; repeated posts are harmless because
                // loadAdOne returns when a load is pending or a fresh ad is cached.
                new Handler().postDelayed(() -> loadAd(QRCodeAndBarcodeScannerApplication.getAppContext()), 100);
            }
            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i("AppOpenAd", "onActivityResumed, activity = " + activity);
                // The last resumed activity is the one an ad will be shown over when the app comes
                // back to the foreground.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is still the tracked one, since another
                // activity may already have resumed and replaced it.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });

        // ProcessLifecycleOwner reports onStart when the app as a whole enters the foreground, not
        // on each switch between its own activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                Log.i("AppOpenAd", "onStart, currentActivity = " + currentActivity);

                // Đảm bảo chỉ show ads khi app được tab vào

                // KHÔNG show ads ở các màn này:
                // 1. Màn launcher
                // 2. Màn hiển thị Ads Act
                // 3. Màn mở Billing
                if (AdShowState.canShowAd()
                        && currentActivity != null
                        && !currentActivity.isFinishing()
                        && !currentActivity.isDestroyed()
                        && !(currentActivity instanceof LauncherActivity)
                        && !(currentActivity instanceof AdActivity)
                        && !(currentActivity instanceof ProxyBillingActivity)
                ) {
                    // The lambda reads currentActivity when it runs 300 ms later, so it passes
                    // whichever activity is tracked at that moment rather than the one checked
                    // above.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showAdIfAvailable(currentActivity);
                    }, 300);
                }
            }
        });
    }

    // =============================
    // Load Ads (1 → 2 → 3)
    // =============================
    private void loadAd(Context context) {
        // Each load restarts the fallback chain from the first ad unit.
        loadAdOne(context);
    }

    private void loadAdOne(Context context) {
        Log.i("AppOpenAd", "loadAd1, isLoadingAd = " + isLoadingAd);
        Log.i("AppOpenAd", "loadAd1, isAdAvailable() = " + isAdAvailable());

        // Skips the request when one is already pending or a fresh ad is cached, so triggers from
        // several places do not stack requests.
        if (isLoadingAd || isAdAvailable()) return;

        isLoadingAd = true;
        AppOpenAd.load(
                context,
                "YOUR_AD_UNIT_ID_1",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("AppOpenAd", "loadAd1, onAdFailedToLoad.");
                        // The flag must be cleared before chaining, otherwise loadAdTwo's guard
                        // would return without trying the next unit.
                        isLoadingAd = false;
                        loadAdTwo(context);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("AppOpenAd", "loadAd1, onAdLoaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Recorded so the four-hour freshness window starts at the moment of
                        // loading.
                        loadedTime = new Date().getTime();
                    }
                }
        );
    }

    private void loadAdTwo(Context context) {
        Log.i("AppOpenAd", "loadAd2, isLoadingAd = " + isLoadingAd);
        Log.i("AppOpenAd", "loadAd2, isAdAvailable = " + isAdAvailable());

        if (isLoadingAd || isAdAvailable()) return;

        isLoadingAd = true;
        AppOpenAd.load(
                context,
                "YOUR_AD_UNIT_ID_2",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("AppOpenAd", "loadAd2, onAdFailedToLoad.");
                        // Cleared before falling through to the third unit for the same reason as
                        // in loadAdOne.
                        isLoadingAd = false;
                        loadAdThree(context);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("AppOpenAd", "loadAd2, onAdLoaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadedTime = new Date().getTime();
                    }
                }
        );
    }

    private void loadAdThree(Context context) {
        Log.i("AppOpenAd", "loadAd3, isLoadingAd = " + isLoadingAd);
        Log.i("AppOpenAd", "loadAd3, isAdAvailable = " + isAdAvailable());

        if (isLoadingAd || isAdAvailable()) return;

        isLoadingAd = true;
        AppOpenAd.load(
                context,
                "YOUR_AD_UNIT_ID_3",
                new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("AppOpenAd", "loadAd3, onAdFailedToLoad.");
                        // The chain ends here on failure; the next attempt starts from unit one on
                        // a later activity creation, dismissal or show attempt.
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("AppOpenAd", "loadAd3, onAdLoaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadedTime = new Date().getTime();
                    }
                }
        );
    }


    // =============================
    // Availability
    // =============================
    private boolean wasLoadedWithinHours(long hours) {
        // Example: an ad loaded five hours ago gives 18,000,000 ms, which is not below 4 ×
        // 3,600,000 = 14,400,000, so it counts as stale.
        long dateDifference = new Date().getTime() - loadedTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * hours);
    }

    private boolean isAdAvailable() {
        // A stale ad is not shown, and because it no longer counts as available, the load guards
        // let a new load replace it.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    // =============================
    // Show Ads
    // =============================
    private void showAdIfAvailable(Activity activity) {
        Log.i("AppOpenAd", "showAdIfAvailable, isShowingAd = " + isShowingAd);

        if (isShowingAd) return;

        long currentTime = System.currentTimeMillis();
        // The flag holds seconds, converted to milliseconds. Example: a value of 30 gives 30,000
        // ms, so an ad last shown 20,000 ms ago is skipped.
        long intervalTime = FlagStore.getValue("ad_show_interval_second") * 1000;
        Log.i("AppOpenAd", "showAdIfAvailable, intervalTime = " + intervalTime);
        Log.i("AppOpenAd", "showAdIfAvailable, currentTime - adShowTime = " + (currentTime - AdShowState.lastShownTime));

        if (currentTime - AdShowState.lastShownTime < intervalTime) return;

        Log.i("AppOpenAd", "showAdIfAvailable, isAdAvailable = " + isAdAvailable());

        // With no fresh ad this foreground chance is skipped and a load starts, so an ad can be
        // ready for the next return.
        if (!isAdAvailable()) {
            loadAd(QRCodeAndBarcodeScannerApplication.getAppContext());
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.i("AppOpenAd", "showAdIfAvailable, onAdDismissedFullScreenContent.");
                // Clearing the ad and both flags lets the following loadAd pass its guard and
                // fetch a replacement.
                appOpenAd = null;
                isLoadingAd = false;
                isShowingAd = false;
                // Reset again at dismissal, so the interval counts from when the user closed the
                // ad rather than from when it appeared.
                AdShowState.lastShownTime = System.currentTimeMillis();
                loadAd(QRCodeAndBarcodeScannerApplication.getAppContext());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.i("AppOpenAd", "showAdIfAvailable, onAdFailedToShowFullScreenContent.");
                // The last-shown time is left unchanged here, so a failed show does not delay the
                // next attempt.
                appOpenAd = null;
                isLoadingAd = false;
                isShowingAd = false;
                loadAd(QRCodeAndBarcodeScannerApplication.getAppContext());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.i("AppOpenAd", "showAdIfAvailable, onAdShowedFullScreenContent.");
                // Set in the SDK callback rather than before show(), so a show that never starts
                // does not leave the flag stuck on.
                isShowingAd = true;
                AdShowState.lastShownTime = System.currentTimeMillis();
            }
        });

        Log.i("AppOpenAd", "showAdIfAvailable, show.");

        // The callback is attached before show() so that no show, dismiss or failure event is
        // missed.
        appOpenAd.show(activity);
    }
}
