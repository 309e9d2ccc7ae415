// Stand-in for Play Billing's SkuDetails as the plan picker reads it (prices in micros,
// ISO 8601 period such as "P3M", intro price "" when there is none).
package com.mobile.launcher;

public class SubscriptionPlan extends fk {
    private final String price;
    private final long priceMicros;
    private final String period;
    private final String introPrice;
    private final long introPriceMicros;

    public SubscriptionPlan(String sku, String type, String price, long priceMicros, String period,
                            String introPrice, long introPriceMicros) {
        super(sku, type);
        this.price = price;
        this.priceMicros = priceMicros;
        this.period = period;
        this.introPrice = introPrice;
        this.introPriceMicros = introPriceMicros;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getPeriod() {
        return period;
    }

    public String getIntroPrice() {
        return introPrice;
    }

    public long getIntroPriceMicros() {
        return introPriceMicros;
    }
}
