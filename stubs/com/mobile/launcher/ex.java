// Stand-in for Play Billing's BillingClientStateListener under its shrunk name:
// a() is onBillingServiceDisconnected, a(fb) is onBillingSetupFinished.
package com.mobile.launcher;

public interface ex {
    void a();

    void a(fb billingResult);
}
