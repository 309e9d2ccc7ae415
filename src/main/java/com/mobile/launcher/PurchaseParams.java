/*
 * Holds the purchase token and developer payload that are passed to
 * BillingClient.acknowledgePurchase. The constructor is private, so instances come only from
 * PurchaseParamsBuilder. Its build method copies the builder's current fields into a fresh
 * instance, so later builder calls do not change params that were already built.
 */
package com.mobile.launcher;

public final class PurchaseParams {

    private String purchaseToken;
    private String developerPayload;

    private PurchaseParams() {
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static PurchaseParamsBuilder newBuilder() {
        return new PurchaseParamsBuilder();
    }

    public static final class PurchaseParamsBuilder {

        private String purchaseToken;
        private String developerPayload;

        private PurchaseParamsBuilder() {
        }

        public PurchaseParamsBuilder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public PurchaseParams build() {
            PurchaseParams purchaseParams = new PurchaseParams();
            purchaseParams.purchaseToken = this.purchaseToken;
            purchaseParams.developerPayload = this.developerPayload;
            return purchaseParams;
        }
    }
}
