/*
 * Turns the stored search engine setting into a localized name and a localized description.
 * Setting values 2 through 6 each pick their own string resource, and any other value, including
 * the default 1, keeps the resource assigned before the switch. Both methods read the preference
 * on each call, so a changed setting shows up at once.
 */
package app.util;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class SearchEngineNames {

    public static String getSearchEngineName() {
        // Fallback resource, kept when no case below matches.
        int nameResId = 2131821206;
        switch (AppPreferences.getInstance().getSearchEngine()) {
            case 2:
                nameResId = 2131821203;
                break;
            case 3:
                nameResId = 2131821207;
                break;
            case 4:
                nameResId = 2131821204;
                break;
            case 5:
                nameResId = 2131821205;
                break;
            case 6:
                nameResId = 2131821208;
                break;
        }

        return QRCodeAndBarcodeScannerApplication.getAppContext().getString(nameResId);
    }

    public static String getSearchEngineDescription() {
        // The cases mirror those in getSearchEngineName; a new engine value needs a case in both
        // switches, or it shows the fallback texts.
        int descriptionResId = 2131821167;
        switch (AppPreferences.getInstance().getSearchEngine()) {
            case 2:
                descriptionResId = 2131821162;
                break;
            case 3:
                descriptionResId = 2131821177;
                break;
            case 4:
                descriptionResId = 2131821163;
                break;
            case 5:
                descriptionResId = 2131821166;
                break;
            case 6:
                descriptionResId = 2131821178;
                break;
        }

        return QRCodeAndBarcodeScannerApplication.getAppContext().getString(descriptionResId);
    }
}
