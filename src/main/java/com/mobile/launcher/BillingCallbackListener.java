/*
 * Passes callbacks from the object returned by getBillingClient() back to BillingPresenter; only
 * the one-argument a() acts, and the no-argument a() does nothing.
 */
package com.mobile.launcher;

class BillingCallbackListener implements ex {
    final BillingPresenter billingPresenter;

    BillingCallbackListener(BillingPresenter billingPresenter) {
        this.billingPresenter = billingPresenter;
    }

    @Override
    public void a() {
    }

    /**
     * A successful setup (code 0) triggers the details query.
     */
    @Override
    public void a(fb billingResult) {
        if (billingResult.a() == 0) {
            billingPresenter.querySubscriptionDetails();
        }
    }
}
