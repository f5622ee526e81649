// Stand-in for the Google Mobile Ads SDK interstitial: every load fails, so none is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public abstract static class InterstitialAdLoadCallback {
        public void onAdLoaded(InterstitialAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    /**
     * Unlike the SDK, this stub loads nothing; the callback always gets a no-fill error.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads in this build (ads stand-in)")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
