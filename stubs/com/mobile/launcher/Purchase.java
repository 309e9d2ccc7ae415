// Stand-in for Play Billing's Purchase, with QueryResult standing in for its PurchasesResult.
package com.mobile.launcher;

import java.util.List;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public static class QueryResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public QueryResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
