// Stand-in for Play Billing's PurchasesUpdatedListener (outcome of a purchase flow).
package com.mobile.launcher;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
