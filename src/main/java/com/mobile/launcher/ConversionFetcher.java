/*
 * API call for conversion data that keeps the cleaner module config and runs through a
 * ConversionRequestClient.
 */
package com.mobile.launcher;

public class ConversionFetcher extends ApiCall implements ReferrerMarker {

    private CleanBoosterModule config;

    public ConversionFetcher(ConversionRequestClient client, BaseActivity3 b, CleanBoosterModule config) {
        super(client, b);
        this.config = config;
    }
}
