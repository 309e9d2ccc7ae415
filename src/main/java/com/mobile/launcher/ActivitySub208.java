package com.mobile.launcher;

/**
 * The manifest entry of the native-ad interstitial screen.
 */
public class ActivitySub208 extends InterstitialAdActivity {
}
