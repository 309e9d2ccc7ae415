// Stand-in for the Google Mobile Ads SDK (not available here): a banner's size, which an AdView
// needs before loadAd.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
