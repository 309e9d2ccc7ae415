// Stand-in for the Google Mobile Ads SDK (not available here): no network; a request carries
// nothing. Final, so a built request's runtime class is exactly AdRequest (the reward
// wrappers look up loadAd by that class).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
