package com.mobile.launcher;

import java.util.List;

/**
 * The launcher's application base, the type that the screens and modules see.
 */
public abstract class BaseLauncherApplication extends BaseActivity3 {

    private BillingClientImpl billingClient;

    /**
     * The device data module, registered as "data_module".
     */
    public LauncherTask getDataModule() {
        return (LauncherTask) getSubModule("data_module");
    }

    /**
     * The caller show module, registered as "caller_module".
     */
    public CallerModule getCallerModule() {
        return (CallerModule) getSubModule("caller_module");
    }

    public AdModule getADModule() {
        return (AdModule) getSubModule("ad_module");
    }

    public WeatherModule getWeatherModule() {
        return (WeatherModule) getSubModule("weather_module");
    }

    public AdSceneHelper getAdSceneManager() {
        return getADModule().getSceneManager();
    }

    /**
     * The billing client; purchase flow results go to onPurchasesUpdated.
     */
    public synchronized BillingClientImpl getBillingClient() {
        if (billingClient == null) {
            billingClient = (BillingClientImpl) BillingClient.newBuilder(this)
                    .setPurchasesListener(this::onPurchasesUpdated)
                    .enablePendingPurchases()
                    .build();
        }
        return billingClient;
    }

    /**
     * Whether the billing client is connected.
     */
    public boolean isLoginBillingClient() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Subscribed while the billing client reports a subscription purchase.
     */
    public boolean isbSubscription() {
        Purchase.QueryResult purchases = getBillingClient().queryPurchases("subs");
        return purchases.getBillingResult().getResponseCode() == BillingResult.OK
                && !purchases.getPurchasesList().isEmpty();
    }

    /**
     * A confirmed purchase sends msg_sub_success, on which the screens drop their ads and upgrade
     * entries.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingResult.OK && purchases != null && !purchases.isEmpty()) {
            handleMobEmptyMessage(R.id.msg_sub_success);
        }
    }
}
