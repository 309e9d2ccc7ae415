// Stand-in for Play Billing's BillingClientImpl, the client behind the readable BillingClient and
// the one LauncherApplication.getBillingClient() hands out: the a(...) methods are the shrunk calls
// BillingPresenter makes. A local client with no store behind it: it knows only the plans a test
// marked purchased, so it answers "not paid" otherwise; answers come back at once, on the calling
// thread.
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BillingClientImpl extends BillingClient {
    private static final long MONTHLY_PRICE_MICROS = 2990000L;
    private static final Pattern MONTHS = Pattern.compile("_(\\d+)_month");
    private static final Set<String> purchasedForTest = Collections.synchronizedSet(new HashSet<>());

    private final BillingBroadcastManager broadcastManager;
    private boolean ready;

    /** purchasesListener hears the outcome of purchase flows. */
    BillingClientImpl(Context context, int clientMode, int clientFlags, boolean pendingPurchasesEnabled,
                      PurchasesUpdatedListener purchasesListener) {
        broadcastManager = new BillingBroadcastManager(context, purchasesListener);
    }

    /** For tests only: makes queryPurchases report this sku as bought. */
    public static void setPurchasedForTest(String sku) {
        purchasedForTest.add(sku);
    }

    /** For tests only: forgets every sku marked by setPurchasedForTest. */
    public static void clearPurchasesForTest() {
        purchasedForTest.clear();
    }

    // startConnection: the local client is ready at once.
    public void a(ex listener) {
        broadcastManager.registerReceiver();
        ready = true;
        listener.a(new fb(BillingResult.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    // isFeatureSupported
    public fb a(String feature) {
        if ("subscriptions".equals(feature)) {
            return new fb(BillingResult.OK, "");
        }
        return new fb(BillingResult.FEATURE_NOT_SUPPORTED, feature + " is not supported");
    }

    // querySkuDetailsAsync: details only of the asked skus a test marked ("_N_month" in the id
    // giving a period of N months, 1 otherwise), at 2.99 a month, with no intro price.
    public void a(fl params, SkuDetailsResponseListener listener) {
        List<fk> plans = new ArrayList<>();
        for (String sku : params.skus) {
            if (!purchasedForTest.contains(sku)) {
                continue;
            }
            Matcher m = MONTHS.matcher(sku);
            int months = m.find() ? Integer.parseInt(m.group(1)) : 1;
            long micros = MONTHLY_PRICE_MICROS * months;
            String price = String.format(Locale.US, "$%.2f", micros / 1e6);
            plans.add(new SubscriptionPlan(sku, params.type, price, micros, "P" + months + "M", "", 0L));
        }
        listener.onSkuDetailsResponse(new fb(BillingResult.OK, ""), plans);
    }

    // launchBillingFlow: goes through only for a plan a test marked; otherwise the listener and
    // the caller both get USER_CANCELED.
    public fb a(Activity activity, ez params) {
        String sku = params.skuDetails == null ? null : params.skuDetails.getSku();
        if (sku != null && purchasedForTest.contains(sku)) {
            fb result = new fb(BillingResult.OK, "");
            getPurchasesListener().onPurchasesUpdated(result, Collections.singletonList(new Purchase(sku)));
            return result;
        }
        fb result = new fb(BillingResult.USER_CANCELED, "Purchases are not available in this build");
        getPurchasesListener().onPurchasesUpdated(result, Collections.<Purchase>emptyList());
        return result;
    }

    // queryPurchases for a sku type ("subs"): OK and empty unless a test marked a sku.
    public Purchase.QueryResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (purchasedForTest) {
            for (String sku : purchasedForTest) {
                purchases.add(new Purchase(sku));
            }
        }
        return new Purchase.QueryResult(new BillingResult(BillingResult.OK, ""), purchases);
    }

    private PurchasesUpdatedListener getPurchasesListener() {
        return broadcastManager.getPurchasesListener();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return a(activity, (ez) params);
    }

    // No listener to answer: details come through a(fl, listener).
    @Override
    public void querySkuDetails(SkuDetailsParams params) {
    }

    // The stand-in's purchases carry no token, so none can be acknowledged.
    @Override
    public void acknowledgePurchase(PurchaseParams acknowledgePurchaseParams,
                                    AcknowledgePurchaseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.ERROR, "No such purchase"));
    }

    // Subscriptions are not consumable.
    @Override
    public void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResult.ERROR, "Nothing to consume"), null);
    }

    @Override
    public BillingResult queryPurchase(String productType) {
        return queryPurchases(productType).getBillingResult();
    }

    // The purchases of one product id.
    @Override
    public Purchase.QueryResult getProductDetails(String productId) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : queryPurchases("subs").getPurchasesList()) {
            if (purchase.getSku().equals(productId)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.QueryResult(new BillingResult(BillingResult.OK, ""), purchases);
    }
}
