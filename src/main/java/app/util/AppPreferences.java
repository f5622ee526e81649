/*
 * Stores the app's settings and saved lists in the default SharedPreferences under fixed string
 * keys, behind a lazily created singleton. Each setter writes one key and calls commit, which
 * writes to storage before returning. Each getter reads one key and returns a fixed default when
 * the key was never stored or prefs is null. The lists are kept as single strings, so callers must
 * encode and decode them. getInstance must not run before the application context exists, because
 * the constructor reads it.
 */
package app.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class AppPreferences {

    /**
     * These strings are the stored key names; renaming one makes values already saved under the
     * old name unreachable.
     */
    private static final String LANGUAGE = "LANGUAGE";
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    private static final String SCAN_LIST = "SCAN_LIST";
    private static final String CREATE_LIST = "CREATE_LIST";
    private static final String FAVORITE_LIST = "FAVORITE_LIST";
    private static final String RATING_DIALOG_YES_CLICKED = "RATING_DIALOG_YES_CLICKED";
    private static final String RATING_TO_UNLOCK_DIALOG_YES_CLICKED = "RATING_TO_UNLOCK_DIALOG_YES_CLICKED";
    private static final String RATING_DIALOG_SHOW_TIME = "RATING_DIALOG_SHOW_TIME";
    private static final String APP_OPEN_COUNT = "APP_OPEN_COUNT";
    private static final String GUIDE_FINISH = "GUIDE_FINISH";
    private static final String IN_APP = "IN_APP";
    private static final String DO_NOT_ASK_CAMERA_PERMISSION_AGAIN = "DO_NOT_ASK_CAMERA_PERMISSION_AGAIN";
    private static final String DO_NOT_ASK_STORAGE_PERMISSION_AGAIN = "DO_NOT_ASK_STORAGE_PERMISSION_AGAIN";
    private static final String SKIN_ID = "SKIN_ID";
    private static final String SEARCH_ENGINE = "SEARCH_ENGINE";
    private static final String AUTO_COPY = "AUTO_COPY";
    private static final String VIBRATE = "VIBRATE";
    private static final String BEEP = "BEEP";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppPreferences instance;
    /**
     * Static but assigned only in the constructor; every accessor checks it for null and falls
     * back to its default or skips the write.
     */
    private static SharedPreferences prefs;

    private AppPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(QRCodeAndBarcodeScannerApplication.getAppContext());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * commit writes synchronously on the calling thread, which matters here because the list
     * strings can grow large.
     */
    public void setFavoriteList(String listModelStrings) {
        if (prefs != null) {
            prefs.edit().putString(FAVORITE_LIST, listModelStrings).commit();
        }
    }

    /**
     * Read back by isGuideFinish, which returns false until this has stored true.
     */
    public void setGuideFinished(boolean finished) {
        if (prefs != null) {
            prefs.edit().putBoolean(GUIDE_FINISH, finished).commit();
        }
    }

    public void setInApp(boolean isIn) {
        if (prefs != null) {
            prefs.edit().putBoolean(IN_APP, isIn).commit();
        }
    }

    public void setLanguage(String code) {
        if (prefs != null) {
            prefs.edit().putString(LANGUAGE, code).commit();
        }
    }

    /**
     * Paired with getRatingDialogShowTime, which returns -1 until a value is stored here.
     */
    public void setRatingDialogShowTime(long timeMillis) {
        if (prefs != null) {
            prefs.edit().putLong(RATING_DIALOG_SHOW_TIME, timeMillis).commit();
        }
    }

    public void setRatingDialogYesClicked(boolean clicked) {
        if (prefs != null) {
            prefs.edit().putBoolean(RATING_DIALOG_YES_CLICKED, clicked).commit();
        }
    }

    public void setRatingToUnlockDialogYesClicked(boolean clicked) {
        if (prefs != null) {
            prefs.edit().putBoolean(RATING_TO_UNLOCK_DIALOG_YES_CLICKED, clicked).commit();
        }
    }

    /**
     * Overwrites the whole saved scan list with the given string; nothing is merged.
     */
    public void setScanList(String listModelStrings) {
        if (prefs != null) {
            prefs.edit().putString(SCAN_LIST, listModelStrings).commit();
        }
    }

    /**
     * Stored as a plain int; SearchEngineNames turns values 2 to 6 into their own texts and treats
     * anything else like 1.
     */
    public void setSearchEngine(int searchEngine) {
        if (prefs != null) {
            prefs.edit().putInt(SEARCH_ENGINE, searchEngine).commit();
        }
    }

    public void setSkinId(int skinId) {
        if (prefs != null) {
            prefs.edit().putInt(SKIN_ID, skinId).commit();
        }
    }

    public void setVibrate(boolean enabled) {
        if (prefs != null) {
            prefs.edit().putBoolean(VIBRATE, enabled).commit();
        }
    }

    /**
     * False until setDoNotAskCameraPermissionAgain stores true.
     */
    public boolean isDoNotAskCameraPermissionAgain() {
        boolean doNotAskAgain = false;
        if (prefs != null) {
            doNotAskAgain = prefs.getBoolean(
                    DO_NOT_ASK_CAMERA_PERMISSION_AGAIN, doNotAskAgain);
        }
        return doNotAskAgain;
    }

    public boolean isDoNotAskStoragePermissionAgain() {
        boolean doNotAskAgain = false;
        if (prefs != null) {
            doNotAskAgain = prefs.getBoolean(
                    DO_NOT_ASK_STORAGE_PERMISSION_AGAIN, doNotAskAgain);
        }
        return doNotAskAgain;
    }

    /**
     * Returns 0 when never stored; there is no increment here, so changing the count means reading
     * it, changing it and storing it with setAppOpenCount.
     */
    public int getAppOpenCount() {
        int count = 0;
        if (prefs != null) {
            count = prefs.getInt(APP_OPEN_COUNT, count);
        }
        return count;
    }

    public String getCountryCode() {
        // The default is the text "1" built by String.valueOf, not a number.
        String code = String.valueOf(1);
        if (prefs != null) {
            code = prefs.getString(COUNTRY_CODE, code);
        }
        return code;
    }

    public String getCreateList() {
        // An empty string means no create list has been saved.
        String notes = "";
        if (prefs != null) {
            notes = prefs.getString(CREATE_LIST, notes);
        }
        return notes;
    }

    public String getFavoriteList() {
        String items = "";
        if (prefs != null) {
            items = prefs.getString(FAVORITE_LIST, items);
        }
        return items;
    }

    public String getLanguage() {
        String language = "";
        if (prefs != null) {
            language = prefs.getString(LANGUAGE, language);
        }
        return language;
    }

    public long getRatingDialogShowTime() {
        // -1 serves as the never-stored marker, distinct from any non-negative time value.
        long timeMillis = -1;
        if (prefs != null) {
            timeMillis = prefs.getLong(RATING_DIALOG_SHOW_TIME, timeMillis);
        }
        return timeMillis;
    }

    public boolean isRatingDialogYesClicked() {
        boolean clicked = false;
        if (prefs != null) {
            clicked = prefs.getBoolean(RATING_DIALOG_YES_CLICKED, clicked);
        }
        return clicked;
    }

    public boolean isRatingToUnlockDialogYesClicked() {
        boolean clicked = false;
        if (prefs != null) {
            clicked = prefs.getBoolean(RATING_TO_UNLOCK_DIALOG_YES_CLICKED, clicked);
        }
        return clicked;
    }

    public String getScanList() {
        String notes = "";
        if (prefs != null) {
            notes = prefs.getString(SCAN_LIST, notes);
        }
        return notes;
    }

    public int getSearchEngine() {
        // Default 1, which SearchEngineNames shows with its fallback name and description.
        int searchEngine = 1;
        if (prefs != null) {
            searchEngine = prefs.getInt(SEARCH_ENGINE, searchEngine);
        }
        return searchEngine;
    }

    public int getSkinId() {
        // Skin 1 is used until setSkinId stores another id.
        int skinId = 1;
        if (prefs != null) {
            skinId = prefs.getInt(SKIN_ID, skinId);
        }
        return skinId;
    }

    public boolean isAutoCopy() {
        boolean enabled = false;
        if (prefs != null) {
            enabled = prefs.getBoolean(AUTO_COPY, enabled);
        }
        return enabled;
    }

    public boolean isBeep() {
        // Beep and vibrate default to on, while auto copy defaults to off.
        boolean enabled = true;
        if (prefs != null) {
            enabled = prefs.getBoolean(BEEP, enabled);
        }
        return enabled;
    }

    public boolean isGuideFinish() {
        boolean finished = false;
        if (prefs != null) {
            finished = prefs.getBoolean(GUIDE_FINISH, finished);
        }
        return finished;
    }

    public boolean isInApp() {
        boolean isIn = false;
        if (prefs != null) {
            isIn = prefs.getBoolean(IN_APP, isIn);
        }
        return isIn;
    }

    public boolean isVibrate() {
        boolean enabled = true;
        if (prefs != null) {
            enabled = prefs.getBoolean(VIBRATE, enabled);
        }
        return enabled;
    }

    /**
     * Replaces the stored count with the value given; it does not add to it.
     */
    public void setAppOpenCount(int value) {
        if (prefs != null) {
            prefs.edit().putInt(APP_OPEN_COUNT, value).commit();
        }
    }

    public void setAutoCopy(boolean enabled) {
        if (prefs != null) {
            prefs.edit().putBoolean(AUTO_COPY, enabled).commit();
        }
    }

    public void setBeep(boolean enabled) {
        if (prefs != null) {
            prefs.edit().putBoolean(BEEP, enabled).commit();
        }
    }

    public void setCountryCode(String code) {
        if (prefs != null) {
            prefs.edit().putString(COUNTRY_CODE, code).commit();
        }
    }

    public void setCreateList(String listModelStrings) {
        if (prefs != null) {
            prefs.edit().putString(CREATE_LIST, listModelStrings).commit();
        }
    }

    /**
     * Read back by isDoNotAskCameraPermissionAgain, which defaults to false.
     */
    public void setDoNotAskCameraPermissionAgain(boolean doNotAskAgain) {
        if (prefs != null) {
            prefs.edit().putBoolean(
                    DO_NOT_ASK_CAMERA_PERMISSION_AGAIN, doNotAskAgain).commit();
        }
    }

    public void setDoNotAskStoragePermissionAgain(boolean doNotAskAgain) {
        if (prefs != null) {
            prefs.edit().putBoolean(
                    DO_NOT_ASK_STORAGE_PERMISSION_AGAIN, doNotAskAgain).commit();
        }
    }
}
