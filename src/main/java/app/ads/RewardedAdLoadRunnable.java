/*
 * Captures a context, an ad unit id, a request callback and a loader at construction. On run it
 * passes them to a single Jk load call, and an IllegalStateException from that call goes to qk's
 * handler instead of escaping.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Jk;
import com.google.android.gms.internal.ads.qk;

public final class RewardedAdLoadRunnable implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final com.google.android.gms.ads.c_2 adLoadCallback;
    public final AdLoader adLoader;

    public RewardedAdLoadRunnable(Context context, String adUnitId, com.google.android.gms.ads.c_2 adLoadCallback, AdLoader adLoader) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adLoadCallback = adLoadCallback;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        com.google.android.gms.ads.c_2 adLoadCallback = this.adLoadCallback;
        AdLoader adLoader = this.adLoader;
        // Only IllegalStateException is caught; any other runtime exception from the load
        // propagates out of run to whichever thread runs it.
        try {
            new Jk(context, adUnitId).d(adLoadCallback.a(), adLoader);
        } catch (IllegalStateException e) {
            qk.c(context).a(e, "RewardedAd.load");
        }
    }
}
