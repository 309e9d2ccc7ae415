/*
 * Request client for conversion calls, configured by a LatestAppProvider and tagged with
 * ConversionMarker.
 */
package com.mobile.launcher;

public class ConversionRequestClient extends ConfigRequest implements ConversionMarker {

    public ConversionRequestClient(BaseActivity3 b, LatestAppProvider config) {
        super(b, config);
    }

    @Override
    protected String buildUrl() {
        return null;
    }
}
