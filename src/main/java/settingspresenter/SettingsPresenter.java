/*
 * Reads and writes AppPreferences directly. start pushes every stored setting into the view. Each
 * toggle click flips its preference and repaints its icon from the stored value, and the vibrate
 * and beep toggles also post an event. The other rows open screens, a dialog, sharing or feedback,
 * or start the one-time purchase. onBillingRefreshed re-checks the purchase flag so the entry can
 * disappear while the tab is open.
 */
package settingspresenter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.help.HelpActivity;
import com.welteno.barcodescanner.qrcodescanner.language.LanguageActivity;
import com.welteno.barcodescanner.qrcodescanner.settings.view.SearchEngineSelectDialog;
import com.welteno.barcodescanner.qrcodescanner.skin.SkinActivity;

import app.billing.BillingManager;
import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.SearchEngineNames;
import app.util.SharingUtil;
import languagepresenter.LanguagePresenter;
import settingsevent.BeepEvent;
import settingsevent.VibrateEvent;
import settingsview.SettingsView;

/**
 * Drives the settings tab: the vibrate, beep and auto-copy toggles, the current language, search
 * engine and version, the screens behind the rows, and the purchase entry (hidden once bought).
 */
public class SettingsPresenter {

    private SettingsView view;

    public SettingsPresenter(SettingsView view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        showPurchaseEntry();
        showVibrate();
        showBeep();
        showAutoCopy();
        // The language arrives as a string resource id, while the search engine arrives as a ready
        // name.
        view.setNameTextRes(LanguagePresenter.getCurrentLanguageName());
        view.setFifthText(SearchEngineNames.getSearchEngineName());
        showVersion();
    }

    public void onBillingRefreshed() {
        showPurchaseEntry();
    }

    public void onClick(int id) {
        Activity activity = view.getActivity();
        // Ids not listed here match no case and are ignored.
        switch (id) {
            case R.id.settingsLayout:
                purchase(activity);
                break;
            case R.id.btnCustomization:
                LanguageActivity.start(activity);
                break;
            case R.id.btnSkin:
                SkinActivity.start(activity);
                break;
            case R.id.btnVibration:
                // The preference is written before showVibrate reads it back and before the event
                // is posted, so both the icon and any subscriber see the new value. The beep case
                // keeps the same order.
                AppPreferences.getInstance().setVibrate(!AppPreferences.getInstance().isVibrate());
                showVibrate();
                new VibrateEvent().post();
                break;
            case R.id.btnOpen:
                AppPreferences.getInstance().setBeep(!AppPreferences.getInstance().isBeep());
                showBeep();
                new BeepEvent().post();
                break;
            case R.id.btnQuickScan:
                // Unlike vibrate and beep, the auto-copy toggle posts no event.
                AppPreferences.getInstance().setAutoCopy(!AppPreferences.getInstance().isAutoCopy());
                showAutoCopy();
                break;
            case R.id.btnSearch:
                SearchEngineSelectDialog dialog = new SearchEngineSelectDialog(activity);
                // Only the row's text is updated here, from the engine name the dialog reports.
                dialog.setListener(new SearchEngineSelectDialog.OnEngineSelectedListener() {
                    @Override
                    public void onEngineSelected(String engineName) {
                        view.setFifthText(engineName);
                    }
                });
                dialog.show();
                break;
            case R.id.btnShare:
                SharingUtil.shareApp(activity);
                break;
            case R.id.btnFeedback:
                SharingUtil.sendFeedbackEmail(activity);
                break;
            case R.id.btnHelp:
                HelpActivity.start(activity);
                break;
        }
    }

    private void showPurchaseEntry() {
        // Only isInApp is checked, so the row hides after a purchase but not after a rating
        // unlock, even though both count as premium.
        view.setContainerVisibility(AppPreferences.getInstance().isInApp() ? View.GONE : View.VISIBLE);
    }

    private void showVibrate() {
        // A themed icon marks a toggle that is on and a normal icon one that is off. The beep and
        // auto-copy icons follow the same rule.
        if (AppPreferences.getInstance().isVibrate()) {
            view.setFirstIconTheme();
        } else {
            view.setFirstIconNormal();
        }
    }

    private void showBeep() {
        if (AppPreferences.getInstance().isBeep()) {
            view.setSecondIconTheme();
        } else {
            view.setSecondIconNormal();
        }
    }

    private void showAutoCopy() {
        if (AppPreferences.getInstance().isAutoCopy()) {
            view.setThirdIconTheme();
        } else {
            view.setThirdIconNormal();
        }
    }

    private void showVersion() {
        // Any failure looking up the package info is logged, and the version text is then left
        // unset.
        try {
            Activity activity = view.getActivity();
            view.setFourthText(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * The one-time purchase; the entry hides itself when BillingEvent reports it bought.
     */
    private void purchase(final Activity activity) {
        // Only the failure callbacks give feedback. Not ready and details failed show the same
        // toast, while the loading and loaded callbacks do nothing.
        BillingManager.getInstance().launchOneTimePurchase(activity, new BillingManager.PurchaseCallback() {
            @Override
            public void onBillingNotReady() {
                Toast.makeText(activity, R.string.purchase_not_available, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProductDetailsLoading() {
            }

            @Override
            public void onProductDetailsFailed() {
                Toast.makeText(activity, R.string.purchase_not_available, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProductDetailsLoaded() {
            }
        });
    }
}
