/*
 * A ConfigRequest that is also an AdSourceListener; its buildUrl returns null, so it supplies no
 * request URL.
 */
package com.mobile.launcher;

public class AdItem extends ConfigRequest implements AdSourceListener {


    public AdItem(ModularApplication app, LatestAppProvider context) {
        super(app, context);
    }


    @Override
    protected String buildUrl() {
        return null;
    }
}
