/*
 * ConfigRequest subclass built from the application and a LatestAppProvider; buildUrl returns
 * null.
 */
package com.mobile.launcher;

public  class StatsServiceImpl extends ConfigRequest implements StatsServiceApi {

    public StatsServiceImpl(ModularApplication app, LatestAppProvider provider) {
        super(app, provider);
    }

    @Override
    protected String buildUrl() {
        return null;
    }
}
