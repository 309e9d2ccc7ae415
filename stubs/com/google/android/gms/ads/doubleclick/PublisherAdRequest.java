// Stand-in for the Google Mobile Ads SDK (not available here): no network; a request carries
// nothing. Final, so a built request's runtime class is exactly PublisherAdRequest (the
// reward wrapper looks up loadAd by that class).
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
