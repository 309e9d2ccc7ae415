// Stand-in for Play Billing's ConsumeParams as BillingClient names it; callers only pass it on.
package com.mobile.launcher;

public class ConsumeParams {
}
