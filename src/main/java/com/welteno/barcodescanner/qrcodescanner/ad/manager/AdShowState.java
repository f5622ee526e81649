package com.welteno.barcodescanner.qrcodescanner.ad.manager;

import ads.AdGate;

/** When the last full-screen ad was shown, and whether one may show at all. */
public class AdShowState {

    public static long lastShownTime = 0;

    public static boolean canShowAd() {
        return AdGate.isAdEnabled();
    }
}
