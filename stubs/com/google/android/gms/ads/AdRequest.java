// Stand-in for the Google Mobile Ads SDK (not available here): no network; a request carries
// nothing (the error code is the SDK's). Final, so a built request's runtime class is exactly
// AdRequest (the reward wrappers look up loadAd by that class).
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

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
