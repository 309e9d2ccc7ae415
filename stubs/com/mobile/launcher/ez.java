// Stand-in for Play Billing's BillingFlowParams under its shrunk name: j() is newBuilder(),
// the builder's a(fk) is setSkuDetails and a() is build.
package com.mobile.launcher;

public class ez extends BillingFlowParams {
    final fk skuDetails;

    private ez(fk skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder j() {
        return new Builder();
    }

    public static class Builder {
        private fk skuDetails;

        public Builder a(fk skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public ez a() {
            return new ez(skuDetails);
        }
    }
}
