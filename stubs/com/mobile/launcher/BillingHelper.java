// Stand-in for Play Billing's BillingHelper (reads a PURCHASES_UPDATED broadcast).
// No purchase is ever taken from a broadcast: extractPurchases always gives an empty list.
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BillingHelper {

    private BillingHelper() {
    }

    public static BillingResult getBillingResultFromIntent(Intent intent, String tag) {
        if (intent == null) {
            return new BillingResult(BillingResult.ERROR, tag + ": no intent");
        }
        return new BillingResult(intent.getIntExtra("RESPONSE_CODE", BillingResult.ERROR),
                intent.getStringExtra("DEBUG_MESSAGE"));
    }

    public static List<Purchase> extractPurchases(Bundle extras) {
        return new ArrayList<>();
    }
}
