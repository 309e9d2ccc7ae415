package com.mobile.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.mobile.launcher.ui.HomeKeyReceiver;
import com.mobile.launcher.ui.TimeTickReceiver;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

/**
 * The launcher application: its components come from LauncherComponentFactory, its modules are
 * registered on start, and its analytics go to Firebase and the analytics log.
 */
public class LauncherApplication extends BaseLauncherApplication {

    private static LauncherApplication appContext;

    private BasePrefs prefs;
    private ArrayList<ModuleConfig> modules;

    public static LauncherApplication getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        appContext = this;
        // utilcode's helpers (Utils.getApp ...) need the application from the main thread
        Utils.init(this);
        super.onCreate();
        // install attribution: the conversion data can set the channel (the app ships no dev key)
        AppsFlyerLib.getInstance().init(null, new AppsFlyerListener(this), this);
        AppsFlyerLib.getInstance().startTracking(this);
        ChargingManager.init(this);
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // TIME_TICK reaches receivers registered at run time only
        registerReceiver(new TimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected LauncherComponentFactory createBeanManager() {
        return new LauncherComponentFactory(this);
    }

    private LauncherComponentFactory components() {
        return (LauncherComponentFactory) mBeanManager;
    }

    @Override
    protected void initMobConfig() throws Exception {
        getMobConfig().load(this);
    }

    @Override
    public AppInitTask getMobConfig() {
        return components().getAppInitTask();
    }

    @Override
    public synchronized BasePrefs getSharedPrefManager() {
        if (prefs == null) {
            prefs = new BasePrefs(this);
        }
        return prefs;
    }

    @Override
    public ComponentPool getTaskMarkPool() {
        return components().getComponentPool();
    }

    @Override
    public synchronized ArrayList<ModuleConfig> getModulesConfig() {
        if (modules == null) {
            modules = new ArrayList<ModuleConfig>();
            modules.add(new ModuleConfig("logger_module", new AnalyticsTracker(this, "logger_module")));
            modules.add(new ModuleConfig("data_module", new LauncherTask(this, "data_module")));
            modules.add(new ModuleConfig("ad_module", new AdModule(this, "ad_module")));
            modules.add(new ModuleConfig("caller_module", new CallerModule(this, "caller_module")));
            modules.add(new ModuleConfig("browser_module", new VideoDownloadModule(this, "browser_module")));
            modules.add(new ModuleConfig("lock_module", new LockModule(this, "lock_module")));
            modules.add(new ModuleConfig("clean_module", new CleanBoosterModule(this, "clean_module")));
            modules.add(new ModuleConfig("wallpaper_module", new WallpaperModule(this, "wallpaper_module")));
            modules.add(new ModuleConfig("weather_module", new WeatherModule(this, "weather_module")));
        }
        return modules;
    }

    @Override
    public AnalyticsTracker getLoggerModule() {
        return (AnalyticsTracker) getSubModule("logger_module");
    }

    public FirebaseAnalyticsLogger getFireBaseAnalyticsImpl() {
        return components().getAnalyticsLogger();
    }

    public ReferrerSender getServiceWrapper() {
        return components().getReferrerSender();
    }

    public AppConfigPrefs getAppSharedPrefManager() {
        return components().getAppConfigPrefs();
    }

    /**
     * The default-home guides open the chooser only while their function (select_launcher_guide)
     * is switched on.
     */
    public boolean canOpenResolverLauncher() {
        return getADModule().getFunctionModule().getFunction(AdEntrance.FUNCTION_SELECT_LAUNCHER_GUIDE).isEnabled();
    }

    @Override
    public void record(String flag, String action, String errorCode) {
        getFireBaseAnalyticsImpl().logEvent(flag, action, errorCode);
    }

    @Override
    public void recordAd(String action, String adPkg, String ver, Long timestamp) {
        getFireBaseAnalyticsImpl().logEvent(action, adPkg, ver, timestamp);
    }

    @Override
    public boolean isOrganicOrOtherChannel() {
        String channel = getMobConfig().getChannel();
        return "organic".equals(channel) || "other".equals(channel);
    }

    @Override
    protected void subMobMessage(Message msg) {
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException error, Object result) {
    }
}
