// Stand-in for Play Billing's BillingClient as LauncherApplication.getBillingClient() hands it
// out: the a(...) methods are the shrunk calls BillingPresenter makes. A local client that
// always answers "not paid"; answers come back at once, on the calling thread.
package com.mobile.launcher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalBillingClient {
    private static final long MONTHLY_PRICE_MICROS = 2990000L;
    private static final Pattern MONTHS = Pattern.compile("_(\\d+)_month");
    private static final Set<String> purchasedForTest = Collections.synchronizedSet(new HashSet<>());

    private final PurchasesUpdatedListener purchasesListener;

    /** purchasesListener hears the outcome of purchase flows; it may be null. */
    public LocalBillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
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
        listener.a(new fb(BillingResult.OK, ""));
    }

    // isFeatureSupported
    public fb a(String feature) {
        if ("subscriptions".equals(feature)) {
            return new fb(BillingResult.OK, "");
        }
        return new fb(BillingResult.FEATURE_NOT_SUPPORTED, feature + " is not supported");
    }

    // querySkuDetailsAsync: one plan per asked sku, "_N_month" in the id giving a period of N
    // months (1 otherwise), at 2.99 a month, with no intro price.
    public void a(fl params, SkuDetailsResponseListener listener) {
        List<fk> plans = new ArrayList<>();
        for (String sku : params.skus) {
            Matcher m = MONTHS.matcher(sku);
            int months = m.find() ? Integer.parseInt(m.group(1)) : 1;
            long micros = MONTHLY_PRICE_MICROS * months;
            String price = String.format(Locale.US, "$%.2f", micros / 1e6);
            plans.add(new SubscriptionPlan(sku, params.type, price, micros, "P" + months + "M", "", 0L));
        }
        listener.onSkuDetailsResponse(new fb(BillingResult.OK, ""), plans);
    }

    // launchBillingFlow: never goes through; the listener and the caller both get USER_CANCELED.
    public fb a(Activity activity, ez params) {
        fb result = new fb(BillingResult.USER_CANCELED, "Purchases are not available in this build");
        if (purchasesListener != null) {
            purchasesListener.onPurchasesUpdated(result, Collections.<Purchase>emptyList());
        }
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
}
