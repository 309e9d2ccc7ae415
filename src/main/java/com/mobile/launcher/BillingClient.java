/*
 * Defines the abstract billing API (launching a purchase flow, querying SKU details and purchases,
 * acknowledging and consuming) together with the builder that creates the concrete client. Callers
 * get a builder from newBuilder, set a purchases listener, call enablePendingPurchases and then
 * build. build validates these settings and returns a BillingClientImpl, and purchase updates
 * later reach the listener given to the builder.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    public static BillingClientBuilder newBuilder(Context context) {
        return new BillingClientBuilder(context);
    }

    public abstract BillingResult launchBillingFlow(Activity activity,BillingFlowParams params);

    public abstract void querySkuDetails(SkuDetailsParams params);

    public abstract void acknowledgePurchase(PurchaseParams acknowledgePurchaseParams,
                                             AcknowledgePurchaseListener listener);

    public abstract void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener);

    public abstract BillingResult queryPurchase(String productType);

    public abstract Purchase.QueryResult getProductDetails(
            String productId);

    /**
     * Builder to create an instance of {@link BillingClient}.
     */
    public static final class BillingClientBuilder {
        private final Context appContext;
        /**
         * No builder method changes clientMode or clientFlags, so build always passes 0 for both.
         */
        private int clientMode = 0;
        private int clientFlags = 0;

        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener purchasesListener;

        private BillingClientBuilder(Context context) {
            appContext = context;
        }

        public BillingClientBuilder setPurchasesListener(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /**
         * Enables support for pending purchases; required before {@link #build()}.
         */
        public BillingClientBuilder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        /**
         * Creates a BillingClient with provided settings.
         * 创建带有提供的设置的 BillingClient 。
         */
        public BillingClient build() {
            // The checks run in this order and the first failure throws, so a builder missing
            // several settings reports the missing Context first.
            if (appContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (purchasesListener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            // Because build fails while this flag is false, the implementation only ever receives
            // true for pendingPurchasesEnabled.
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException(
                        "Support for pending purchases must be enabled. Enable this by calling "
                                + "'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClientImpl(
                    appContext,clientMode,clientFlags,pendingPurchasesEnabled,purchasesListener);
        }
    }
}
