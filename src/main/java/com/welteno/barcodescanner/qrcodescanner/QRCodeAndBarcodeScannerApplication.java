/*
 * An Application subclass that saves the base context, itself and the device locale into statics
 * in attachBaseContext, which runs before onCreate, so static getters can hand them out across the
 * app. getAppContext, getContext and appContext all return a context localized by
 * LocalizationUtility from the saved base context. onCreate runs one-time setup in this order:
 * vector drawables, flags, country data, billing, then the Mobile Ads SDK with the ad manager and
 * app-open lifecycle callbacks. getDefaultLanguage gives the localization library a locale from
 * the saved language preference, or from the device language when none is saved, and
 * onConfigurationChanged keeps the saved device locale up to date.
 */
package com.welteno.barcodescanner.qrcodescanner;

import ads.AdManager;
import com.welteno.barcodescanner.qrcodescanner.ad.manager.AppOpenAdManager;
import app.billing.BillingManager;
import flag.FlagStore;
import app.util.AppPreferences;
import app.util.CrashReporter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.akexorcist.localizationactivity.core.LocalizationUtility;
import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.blongho.country_data.World;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class QRCodeAndBarcodeScannerApplication extends LocalizationApplication {

    /**
     * These statics are null until attachBaseContext assigns them.
     */
    private static Context baseContext;
    private static Locale defaultLocale;
    private static QRCodeAndBarcodeScannerApplication instance;

    /**
     * Worked out again on every call from baseContext, so it depends on attachBaseContext having
     * run.
     */
    public static Context getAppContext() { return LocalizationUtility.INSTANCE.getLocalizedContext(baseContext);
    }

    private void initComponents() {
        initVectorSupport();
        initFlags();
        // initialize country data
        initCountryData();
        initBilling();
        // initialize google ads
        initAds();
    }

    private void initAds() {
        // Any exception in this block is caught and sent to CrashReporter, so a failure here does
        // not break onCreate; steps after the throwing call, such as adding ad unit ids or
        // registering lifecycle callbacks, are skipped.
        try {
            // Captured before initialize so the listener can log elapsed milliseconds; if setup
            // finishes 350 ms later, the log ends with "time = 350".
            final long startTime = System.currentTimeMillis();
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    Log.i("InterstitialAd", "MobileAds, onInitializationComplete, time = " + (System.currentTimeMillis() - startTime));
                }
            });
            // initialize ad manager, set some ad unit ids for later use
            AdManager.getInstance()
                    .init(this)
                    .addAdUnitId("ca-app-pub-0000000000000000/0000000001")
                    .addAdUnitId("ca-app-pub-0000000000000000/0000000002")
                    .addAdUnitId("ca-app-pub-0000000000000000/0000000003")
                    .addAdUnitId("ca-app-pub-0000000000000000/0000000004")
                    .addAdUnitId("ca-app-pub-0000000000000000/0000000005");
            // Registered only after the ad manager has its ad unit ids.
            AppOpenAdManager.getInstance().registerLifecycleCallbacks(this);

        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void initBilling() {
        // Unlike initFlags and initAds, this call and initCountryData have no try/catch, so an
        // exception from them leaves onCreate.
        BillingManager.getInstance().init(this);
    }

    private void initCountryData() {
        World.init(this.getApplicationContext());
    }

    private void initFlags() {
        try {
            FlagStore.init();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void initVectorSupport() {
        AppCompatDelegate
                .setCompatVectorFromResourcesEnabled(true);
    }

    public static QRCodeAndBarcodeScannerApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static Locale getDefaultLocale() {
        return defaultLocale;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // All three statics are set before super.attachBaseContext, and defaultLocale holds the
        // locale as it was at attach time; getDefaultLanguage and BaseActivity read it later.
        baseContext = base;
        instance = this;
        defaultLocale = Locale.getDefault();
        super.attachBaseContext(base);
    }

    @Override
    public Locale getDefaultLanguage(Context context) {
        String setLanguage = AppPreferences.getInstance().getLanguage();
        if(TextUtils.isEmpty(setLanguage)) {
            // Only the language part of the locale becomes the language string; with a default of
            // en_US this yields "en".
            setLanguage = defaultLocale.getLanguage();
        }
        // A saved preference is used as the language code just as stored, with no country part.
        return new Locale(setLanguage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps defaultLocale following the system locale after a configuration change, so
        // BaseActivity compares against the current value.
        defaultLocale = newConfig.locale;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }
}
