// Stand-in for Play Billing's BillingFlowParams as BillingClient names it; callers only pass it on.
package com.mobile.launcher;

public class BillingFlowParams {
}
