// Stand-in for Play Billing's ConsumeResponseListener (answer to BillingClient.consumeAsync).
package com.mobile.launcher;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
