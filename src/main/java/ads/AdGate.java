/*
 * Answers every ad question from one preference. Each public method returns isAdEnabled, which is
 * true while AppPreferences does not report the in-app purchase, so banner, interstitial and
 * page-ad checks all switch off together once it does.
 */
package ads;

import app.util.AppPreferences;

/** One gate for every ad: ads show only while the app is not bought (IN_APP). */
public class AdGate {

    public static boolean isAdEnabled() {
        // The preference is read on each call, not cached here.
        return !AppPreferences.getInstance().isInApp();
    }

    public static boolean canShowAds() {
        return isAdEnabled();
    }

    public static boolean isEnabled() {
        return isAdEnabled();
    }

    public static boolean shouldShowAd() {
        return isAdEnabled();
    }

    public static boolean shouldShowBanner() {
        return isAdEnabled();
    }

    public static boolean shouldShowPageAd() {
        return isAdEnabled();
    }

    public static boolean isBannerEnabled() {
        return isAdEnabled();
    }

    public static boolean isInterstitialEnabled() {
        return isAdEnabled();
    }

    public static boolean isViewAdEnabled() {
        return isAdEnabled();
    }

    public static boolean isManagerAdEnabled() {
        return isAdEnabled();
    }
}
