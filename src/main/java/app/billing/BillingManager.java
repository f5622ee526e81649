/*
 * Keeps one app-wide connection to the Play Billing library and records whether the user owns a
 * single one-time in-app product. init builds the client and connects. A successful setup loads
 * the product details and the owned purchases, and a failed or lost connection schedules a
 * reconnect on the main thread with a growing delay. Purchase queries run again after setup, after
 * each completed purchase flow and whenever the launcher or main activity resumes. Each query
 * result updates the in-app flag in AppPreferences, acknowledges owned purchases that are not yet
 * acknowledged, and then runs PurchaseFollowUp. launchOneTimePurchase starts the purchase flow,
 * fetching product details first if none are cached yet.
 */
package app.billing;

import app.tasks.PurchaseFollowUp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.util.AppPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.welteno.barcodescanner.qrcodescanner.launcher.LauncherActivity;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Lazily created by getInstance. Every caller shares this one instance, so the client, cached
     * details and flags below are global state.
     */
    private static BillingManager instance = null;


    /**
     * Bound to the main looper, so delayed reconnect attempts always run startBillingConnection on
     * the main thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient billingClient;

    /**
     * Shared cache filled either by the setup-time query or by launchOneTimePurchase. It stays
     * null until one of those queries returns a non-empty list, and a later empty result never
     * clears it.
     */
    private ProductDetails inAppProductDetails;

    /**
     * Gates purchase refreshes in onResume and purchase launches. It is true only between a
     * successful setup and the next disconnect.
     */
    private boolean billingSetupComplete = false;

    /**
     * Delay before the next reconnect attempt. It doubles after each scheduled attempt and goes
     * back to 1000 after a successful setup.
     */
    private long reconnectDelayMillis = 1000L; // initial 1s

    /**
     * True while a launched purchase flow has not yet reported back through onPurchasesUpdated.
     * This stops onResume from refreshing purchases underneath an open flow.
     */
    private MutableLiveData<Boolean> billingInProcess = new MutableLiveData<>();

    /**
     * Progress hooks for launchOneTimePurchase. onBillingNotReady is returned synchronously, while
     * the product-details callbacks arrive from the query's response listener.
     */
    public interface PurchaseCallback {
        public void onBillingNotReady();

        public void onProductDetailsLoading();

        public void onProductDetailsFailed();

        public void onProductDetailsLoaded();
    }

    private BillingManager() {
    }


    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }


    /**
     * Must run before any other instance method, because billingClient stays null until then.
     * Calling it twice would register a second lifecycle observer and build a second client.
     */
    public void init(Application application) {
        Log.i("myc", "BillingManager, init.");

        // LiveData.setValue may only be called on the main thread, so init has to run there. The
        // initial false lets onResume treat the state as "no flow open".
        billingInProcess.setValue(false);

        // Lifecycle hooks are the way purchases get refreshed when the user comes back to the app,
        // for example after buying outside the app.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.i("myc", "BillingManager, onActivityResumed, activity = " + activity);

                // Only these two activities trigger a refresh, so resuming any other screen causes
                // no purchase query.
                if (activity instanceof LauncherActivity ||
                        activity instanceof MainActivity) {
                    onResume();
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


        // Enabling pending one-time purchases means the query can return purchases that are not
        // yet completed. processPurchases counts only the purchased state.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts().build();

        // Registering this object as the listener routes every purchase-flow result into
        // onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(application)
                .setListener(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .build();

        startBillingConnection();
    }

    private void startBillingConnection() {
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.i("myc", "BillingManager, onBillingSetupFinished, billingResult.getResponseCode() = " + billingResult.getResponseCode());
        // 0 is the library's OK response code. Any other code counts as a failed setup and
        // schedules another attempt.
        if (billingResult.getResponseCode() != 0) {
            // Connection failed, retry with exponential backoff
            retryBillingServiceConnectionWithExponentialBackoff();
        } else {
            // Reset retry delay when connected
            reconnectDelayMillis = 1000L;
            // The flag is set before the queries start, so a resume that arrives while they are
            // running can already trigger its own refresh.
            billingSetupComplete = true;

            queryProductDetails();
            refreshPurchases();

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.i("myc", "BillingManager, onBillingServiceDisconnected.");
        // Clearing the flag makes launchOneTimePurchase answer onBillingNotReady until a reconnect
        // succeeds.
        billingSetupComplete = false;
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.i("myc", "BillingManager, onPurchasesUpdated, billingResult.getResponseCode() = " + billingResult.getResponseCode());

        // After a successful purchase flow, reload the purchase list
        if (billingResult.getResponseCode() == 0) {
            refreshPurchases();
        }

        // This is cleared for every result, including cancelled or failed flows. Otherwise
        // onResume would stop refreshing purchases for good.
        billingInProcess.postValue(false);
    }

    private void onResume() {
        Boolean inProcess = billingInProcess.getValue();
        Log.i("myc", "BillingManager, onResume, billingSetupComplete = " + billingSetupComplete);
        Log.i("myc", "BillingManager, onResume, billingInProcess = " + inProcess);

        // A null value counts as not in process, so refreshes still happen if the LiveData was
        // never given a value.
        if (billingSetupComplete && (inProcess == null || !inProcess)) {
            refreshPurchases();
        }
    }

    /**
     * Called when the setup-time details query answers. A non-OK response leaves the cached
     * details as they were.
     */
    private ProductDetailsResponseListener productDetailsListener = new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
            Log.i("myc", "BillingManager, queryProductDetailsAsync, inApp, onProductDetailsResponse, billingResult.getResponseCode() = " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == 0) {
                processProductDetails(productDetailsResult.getProductDetailsList());
            }
        }
    };

    // Keep the first fetched product details
    private void processProductDetails(List<ProductDetails> productDetailsList) {
        Log.i("myc", "BillingManager, queryProductDetailsAsync, inApp, onProductDetailsResponse, processInAppProductDetailsList, inAppProductDetailsList = " + productDetailsList);

        if (productDetailsList != null) {
            Log.i("myc", "BillingManager, queryProductDetailsAsync, inApp, onProductDetailsResponse, processInAppProductDetailsList, inAppProductDetailsList.size() = " + productDetailsList.size());
        }

        if (productDetailsList != null && productDetailsList.size() > 0) {
            // Only one product is requested, so the first element is taken as that product. A null
            // or empty list keeps any details cached earlier.
            inAppProductDetails = productDetailsList.get(0);
        }

        Log.i("myc", "BillingManager, queryProductDetailsAsync, inApp, onProductDetailsResponse, processInAppProductDetailsList, inAppOneTimeProductDetails = " + inAppProductDetails);

    }

    private PurchasesResponseListener purchasesListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
            Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, billingResult.getResponseCode() = " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == 0) {
                processPurchases(purchases);
            }

            // Runs after every purchase query, OK or not. On a failed query the stored in-app flag
            // is left as it was before this follow-up runs.
            new PurchaseFollowUp().run();
        }
    };

    /**
     * Queries the details of the one-time in-app product.
     */
    private void queryProductDetails() {
        Log.i("myc", "BillingManager, queryProductDetailsAsync.");
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        // The same product id and "inapp" type are also built in launchOneTimePurchase, so the two
        // queries must stay in step.
        list.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("sun_fire_qr_scanner_in_app_1").setProductType("inapp").build());
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(list).build();
        billingClient.queryProductDetailsAsync(queryParams, productDetailsListener);
    }

    /**
     * Process fetched purchases list from Google Play
     */
    private void processPurchases(List<Purchase> purchasesList) {
        Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, inAppPurchaseList = " + purchasesList);

        if (purchasesList != null) {
            Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, inAppPurchaseList.size() = " + purchasesList.size());
        }

        // The flag becomes true if at least one listed purchase is in the purchased state. For
        // example, a list holding one pending purchase and one purchased, unacknowledged purchase
        // sends one acknowledgement and sets the flag to true.
        if (purchasesList != null && purchasesList.size() > 0) {
            boolean hasPurchase = false;
            for (Purchase inAppPurchase : purchasesList) {

                Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, inAppPurchase.getPurchaseState() = " + inAppPurchase.getPurchaseState());

                // 1 = purchased
                if (inAppPurchase.getPurchaseState() == 1) {

                    Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, inAppPurchase.isAcknowledged() = " + inAppPurchase.isAcknowledged());

                    hasPurchase = true;
                    // Each owned but unacknowledged purchase gets its own request. The response is
                    // only logged, and a purchase that fails here will be acknowledged again on
                    // the next refresh.
                    if (!inAppPurchase.isAcknowledged()) {
                        Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, acknowledgePurchase.");
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(inAppPurchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, onAcknowledgePurchaseResponse, billingResult.getResponseCode() = " + billingResult.getResponseCode());
                            }
                        });
                    }
                }

            }

            Log.i("myc", "BillingManager, refreshPurchasesAsync, inApp, onQueryPurchasesResponse, processInAppPurchaseList, hasPurchase = " + hasPurchase);
            if (hasPurchase) {
                AppPreferences.getInstance().setInApp(true);

            } else {
                AppPreferences.getInstance().setInApp(false);
            }

        } else {
            // A successful query that returns a null or empty list means nothing is owned, so the
            // flag is reset to false.
            AppPreferences.getInstance().setInApp(false);

        }

    }


    /**
     * Asks only for one-time ("inapp") purchases. The result, or a failure, comes back through
     * purchasesListener.
     */
    private void refreshPurchases() {
        Log.i("myc", "BillingManager, refreshPurchasesAsync.");
        QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp").build();
        billingClient.queryPurchasesAsync(queryParams, purchasesListener);

    }


    private void retryBillingServiceConnectionWithExponentialBackoff() {
        Log.i("myc", "BillingManager, retryBillingServiceConnectionWithExponentialBackoff, reconnectMilliseconds = " + reconnectDelayMillis);

        // The attempt is scheduled with the current delay before the delay is doubled. Starting
        // from 1000, the waits run 1000, 2000, 4000 and so on up to 512000. The next doubling
        // gives 1024000, which is capped, so the eleventh attempt and every one after it waits
        // 900000.
        handler.postDelayed(() -> startBillingConnection(), reconnectDelayMillis);
        reconnectDelayMillis = Math.min(reconnectDelayMillis * 2, 900000L); // double delay, max 15 min
    }


    /**
     * Launches the purchase flow for the one-time in-app product,
     * querying its details first if they are not loaded yet.
     *
     * @param activity activity that hosts the billing flow
     * @param callback receives progress notifications, may be null
     */
    public void launchOneTimePurchase(Activity activity, PurchaseCallback callback) {
        // If setup is not complete, the method returns at once. With cached details it launches
        // the flow directly. Otherwise it queries the product first and reports the loading,
        // failed or loaded callback before launching.
        Log.i("myc", "BillingManager, launchBillingFlowForInAppOneTime, billingSetupComplete = " + billingSetupComplete);
        // notify the caller and stop if billing setup has not finished
        if (!billingSetupComplete) {
            if (callback != null) {
                callback.onBillingNotReady();
            }
            return;
        }

        Log.i("myc", "BillingManager, launchBillingFlowForInAppOneTime, inAppOneTimeProductDetails = " + inAppProductDetails);

        if (inAppProductDetails != null) {
            // Product details has been queried earlier, just proceed
            launchBillingFlow(activity, inAppProductDetails);

        } else {
            Log.i("myc", "BillingManager, launchBillingFlowForInAppOneTime, queryProductDetailsAsync.");
            if (callback != null) {
                callback.onProductDetailsLoading();
            }

            // Product details not loaded yet, query the billing client first
            List<QueryProductDetailsParams.Product> list = new ArrayList<>();
            list.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("sun_fire_qr_scanner_in_app_1").setProductType("inapp").build());
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(list).build();
            // Unlike the setup-time listener, this one reports every failure to the callback, and
            // it launches the flow right after caching the first returned product.
            billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                    Log.i("myc", "BillingManager, launchBillingFlowForInAppOneTime, onProductDetailsResponse, billingResult.getResponseCode() = " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() != 0) {
                        // error
                        if (callback != null) {
                            callback.onProductDetailsFailed();
                        }

                    } else {
                        // ok
                        List<ProductDetails> tempList = productDetailsResult.getProductDetailsList();
                        Log.i("myc", "BillingManager, launchBillingFlowForInAppOneTime, onProductDetailsResponse, productDetailsList = " + tempList);

                        if (tempList != null && tempList.size() > 0) {
                            inAppProductDetails = tempList.get(0);
                            if (inAppProductDetails != null) {
                                // ok
                                if (callback != null) {
                                    callback.onProductDetailsLoaded();
                                }

                                launchBillingFlow(activity, inAppProductDetails);

                            } else {
                                // error
                                if (callback != null) {
                                    callback.onProductDetailsFailed();
                                }
                            }

                        } else {
                            // error
                            if (callback != null) {
                                callback.onProductDetailsFailed();
                            }
                        }
                    }
                }
            });
        }
    }


    // Launch the billing flow
    private void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build();

        // On OK the flow is open, so billingInProcess is set until onPurchasesUpdated clears it.
        // postValue delivers the value on the main thread later. If the launch fails, the flag is
        // not set and no callback is called.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        Log.i("myc", "BillingManager, launchBillingFlow, start, billingResult.getResponseCode() = " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
            billingInProcess.postValue(true);
        }
    }


}
