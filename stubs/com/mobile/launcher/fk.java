// Stand-in for Play Billing's SkuDetails under its shrunk name (one product's details).
package com.mobile.launcher;

public class fk {
    private final String sku;
    private final String type;

    public fk(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
