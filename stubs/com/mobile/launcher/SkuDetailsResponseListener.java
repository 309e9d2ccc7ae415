// Stand-in for Play Billing's SkuDetailsResponseListener (answer to a sku details query).
package com.mobile.launcher;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(fb billingResult, List<fk> skuDetailsList);
}
