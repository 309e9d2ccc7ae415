// Stand-in for Play Billing's SkuDetailsParams as BillingClient names it; callers only pass it on.
package com.mobile.launcher;

public class SkuDetailsParams {
}
