/*
 * Adds nothing to BillingActivity, so everything is inherited unchanged.
 */
package com.mobile.launcher.ui;

import com.mobile.launcher.BillingActivity;

public class ActivitySub101 extends BillingActivity {
}
