package com.mobile.launcher;

public class AdViewFactory extends BaseComponentProvider {
    private AdModule config;

    public AdViewFactory(ModularApplication host, AdModule config) {
        super(host);
        this.config = config;
    }

    @Override
    protected <T> T createComponent(Class<T> clz, String key) {
        // Classes not listed below yield null.
        T ret = (T) null;

        if (clz == AdConfigPrefs.class) {
            ret = (T) new AdConfigPrefs(this.host);
        } else if (clz == AdStats.class) {
            ret = (T) new AdStats();
        } else if (clz == AdConfigHolder.class) {
            ret = (T) new AdConfigHolder(this.host);
        } else if (clz == AppOuterAdState.class) {
            ret = (T) new AppOuterAdState(this.host);
        } else if (clz == ChargingScene.class) {
            // Building a ChargingScene pulls in an AdSession, which in turn pulls in an AdItem.
            ret = (T) new ChargingScene(this.host, getAdSession(), this.config);
        } else if (clz == AdSession.class) {
            // The AdSession is passed on as the ChargingScene's ActionMarker.
            ret = (T) new AdSession(getAdItem(), this.host, this.config);
        } else if (clz == AdItem.class) {
            ret = (T) new AdItem(this.host, new AdContext());
        } else if (clz == AdManager.class) {
            ret = (T) new AdManager(this.host, this.config);
        } else if (clz == AdSceneHelper.class) {
            ret = (T) new AdSceneHelper(this.host, this.config);
        } else if (clz == AppInstallMonitor.class) {
            ret = (T) new AppInstallMonitor(this.host);
        }

        return ret;
    }

    public AdConfigPrefs getAdConfigPrefs() {
        return getComponent(AdConfigPrefs.class);
    }

    public AdStats getAdStats() {
        return getComponent(AdStats.class);
    }

    public AppOuterAdState getAppOuterAdState() {
        return getComponent(AppOuterAdState.class);
    }

    public AdManager getAdManager() {
        return getComponent(AdManager.class);
    }

    public AdSession getAdSession() {
        return getComponent(AdSession.class);
    }

    public AdItem getAdItem() {
        return getComponent(AdItem.class);
    }

    public AdSceneHelper getAdSceneHelper() {
        return getComponent(AdSceneHelper.class);
    }
}
