package com.mobile.launcher;

import android.os.Message;

/**
 * The ad module ("ad_module"): its components (prefs and counters, limiters, the scene manager),
 * its settings and the channel config. It reports itself initialized once its listeners are set
 * and posts msg_ad_sdk_init_finish.
 */
public class AdModule extends LauncherModule implements SwipeManager.SwipeListener {

    private final AdActionRegistry state = new AdActionRegistry();
    private AdViewFactory components;
    private AdSettings settings;
    private volatile boolean initialized;

    public AdModule(ModularApplication app, String name) {
        super(app, name);
    }

    @Override
    protected void initConfig() throws Exception {
        components = new AdViewFactory(app, this);
        settings = new AdSettings(components.getComponent(AdConfigHolder.class));
    }

    @Override
    protected void initData() throws Exception {
    }

    /**
     * Also switches the charging screen on from the FUNCTION_CHARGING config until the user has
     * switched it off, and loads that scene, which the charging screen waits for.
     */
    @Override
    protected void initListeners() throws Exception {
        getInstallMonitor().register();
        initialized = true;
        AdConfigPrefs prefs = components.getAdConfigPrefs();
        if (!prefs.hasChargingAdSetting() && getSceneManager().getFunction(AdEntrance.FUNCTION_CHARGING).isEnabled()) {
            prefs.setChargingAdEnabled(true);
        }
        if (prefs.isChargingAdEnabled()) {
            getSceneManager().preloadAd(AdEntrance.FUNCTION_CHARGING);
        }
        sendEmptyMessage(R.id.msg_ad_sdk_init_finish);
    }

    @Override
    public ActionRegistry getState() {
        return state;
    }

    /**
     * Held ads stay: a scene drops its ad when it is closed.
     */
    @Override
    public void release() {
    }

    @Override
    protected void handleModuleMessage(Message msg) {
    }

    public AdViewFactory getAdComponents() {
        return components;
    }

    public AdSettings getSettings() {
        return settings;
    }

    public AppInstallMonitor getInstallMonitor() {
        return components.getComponent(AppInstallMonitor.class);
    }

    public AdConfigProvider getChannelConfig() {
        return AdConfigProvider.getInstance();
    }

    public boolean isOrganicOrOtherChannel() {
        return ((BaseActivity3) app).isOrganicOrOtherChannel();
    }

    public boolean isAdInitialized() {
        return initialized;
    }

    public boolean isInitialized() {
        return isAdInitialized();
    }

    public boolean isSdkInitialized() {
        return isAdInitialized();
    }

    public boolean isReady() {
        return isAdInitialized();
    }

    public AdSceneHelper getSceneManager() {
        return components.getAdSceneHelper();
    }

    public AdSceneHelper getAdSceneManager() {
        return getSceneManager();
    }

    public AdSceneHelper getAdController() {
        return getSceneManager();
    }

    public AdSceneHelper getAdControllerManager() {
        return getSceneManager();
    }

    public AdSceneHelper getAdLoader() {
        return getSceneManager();
    }

    public AdSceneHelper getAdViewProvider() {
        return getSceneManager();
    }

    public AdSceneHelper getAdViewManager() {
        return getSceneManager();
    }

    public AdSceneHelper getNativeAdLoader() {
        return getSceneManager();
    }

    public AdSceneHelper getInterstitialLoader() {
        return getSceneManager();
    }

    public AdSceneHelper getFunctionModule() {
        return getSceneManager();
    }

    /**
     * The swipe panel opens on every side; the ad module keeps no swipe state.
     */
    @Override
    public boolean shouldIntercept(int side) {
        return false;
    }

    @Override
    public void onSwipeStart(int side) {
    }

    @Override
    public void onSwipeEnd(int side) {
    }

    /**
     * The left page's screen ad is switched on in its config.
     */
    public boolean isScreenAdEnabled() {
        WeightedAdConfig config = getSceneManager().getScene(AdEntrance.LAUNCHER_SCREEN_0).getConfig();
        return config != null && config.isEnabled();
    }

    /**
     * Ads are allowed unless the user has the subscription.
     */
    public boolean isAdAllowed() {
        return !((BaseLauncherApplication) app).isbSubscription();
    }

    /**
     * The game entry is hidden while the wallpaper game scene has no ads configured.
     */
    public boolean isGameDisabled() {
        return AdConfigProvider.getInstance().getConfig(AdEntrance.WALLPAPER_GAME).getAds().isEmpty();
    }

    /**
     * A splash that went to the background finishes instead of opening its next screen.
     */
    public boolean shouldFinishInBackground() {
        return true;
    }

    /**
     * The permission tip may show while no background interstitial is on screen.
     */
    public boolean canShowPermissionTip() {
        return !getSceneManager().isBackgroundShowing();
    }
}
