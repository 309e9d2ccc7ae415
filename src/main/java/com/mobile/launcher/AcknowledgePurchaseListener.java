/*
 * Callback that receives the BillingResult of a purchase acknowledgement.
 */
package com.mobile.launcher;

public interface AcknowledgePurchaseListener {
		void onAcknowledgePurchaseResponse(BillingResult responseCode);
}
