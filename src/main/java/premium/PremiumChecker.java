package premium;

import app.util.AppPreferences;

/** VIP items open when the app was bought (IN_APP) or the user went to rate it. */
public class PremiumChecker {

    public static boolean isPremium() {
        AppPreferences preferences = AppPreferences.getInstance();
        return preferences.isInApp() || preferences.isRatingDialogYesClicked();
    }

    public static boolean isUnlocked() {
        return isPremium();
    }
}
