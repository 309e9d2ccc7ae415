/*
 * Turns purchase-update broadcasts into PurchasesUpdatedListener calls. The constructor wraps the
 * listener in an inner PurchasesReceiver, and registerReceiver registers that receiver for the
 * purchases-updated action. Each broadcast it receives is converted by BillingHelper into a
 * BillingResult plus a purchase list and handed straight to the same listener that
 * getPurchasesListener returns.
 */
package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;

public class BillingBroadcastManager {
    private final Context context;
    private final PurchasesReceiver purchasesReceiver;

    BillingBroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        purchasesReceiver = new PurchasesReceiver(listener);
    }

    void registerReceiver() {
        purchasesReceiver.register(context,
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }

    public PurchasesUpdatedListener getPurchasesListener() {
        return purchasesReceiver.listener;
    }

    class PurchasesReceiver extends BroadcastReceiver {

        /**
         * Set after the first registration so repeated register calls do not add the receiver a
         * second time.
         */
        private boolean registered;

        private final PurchasesUpdatedListener listener;

        private PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public void register(Context context, IntentFilter intentFilter) {
            if (!registered) {
                // The overload taking a flags argument exists from API 33; RECEIVER_NOT_EXPORTED
                // keeps broadcasts sent by other apps from reaching this receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // purchasesReceiver is the outer field, which holds this same instance because
                    // the outer constructor created it.
                    context.registerReceiver(purchasesReceiver, intentFilter,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(purchasesReceiver, intentFilter);
                }
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BillingResult billingResult =
                    BillingHelper.getBillingResultFromIntent(intent, "BillingBroadcastManager");
            List<Purchase> purchasesList = BillingHelper.extractPurchases(intent.getExtras());
            listener.onPurchasesUpdated(billingResult, purchasesList);
        }
    }
}
