// Stand-in for Google Play Billing (not served here): answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once, lists no products and no purchases, and refuses every purchase flow
 * (BILLING_UNAVAILABLE). Only a test's own call to setPurchasesForTest makes it report a purchase.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private static List<Purchase> testPurchases = Collections.emptyList();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK),
                new QueryProductDetailsResult(new ArrayList<>())));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>(testPurchases);
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public static class Builder {
        /**
         * The listener is ignored, so onPurchasesUpdated is never called, unlike the real client,
         * which reports purchase updates to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
