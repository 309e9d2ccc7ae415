/*
 * Wraps a rewarded video ad from the fluct SDK and reaches its classes through reflection, so the
 * SDK is looked up only at run time. Loading needs an Activity: load(Activity) builds the SDK
 * settings and video object once, registers a dynamic proxy as listener and calls loadAd, while
 * the no-argument load always throws. The proxy handler maps SDK callbacks onto the registered
 * AdEventListener2 and writes the inherited timeoutMs field. destroy only drops the reference, so
 * the next load creates a new object.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Rewarded video ad backed by the fluct SDK, accessed through reflection.
 */
public class FluctRewardAd extends RewardAdBase {
    private String appId;
    private String adUnitId;
    private Object ad;
    private AdEventListener2 listener;
    /**
     * Feeds both the SDK test-mode and debug-mode settings; it takes effect only when the ad
     * object is created.
     */
    private boolean testMode;

    public FluctRewardAd(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
        testMode = false;
    }

    public void setTestMode(boolean test) {
        testMode = test;
    }

    /**
     * Cast to AdEventListener2, so a listener of any other type throws ClassCastException.
     */
    public void setListener(Object listener) {
        this.listener = (AdEventListener2) listener;
    }

    @Override
    public void show() throws AdException {
        // Without a created ad, show does nothing and raises no error.
        if (ad == null)
            return;
        try {
            ad.getClass().getMethod("show").invoke(ad);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors identify the ad by appId and adUnitId joined with a vertical bar.
            throw new AdException(appId + "|" + adUnitId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        throw new AdException(appId + "|" + adUnitId, getType(), "fluct raw reward need activity to load ad,please call load(Activity activity)");
    }

    @Override
    public void load(Activity context) throws AdException {
        // The base check throws AdException when loading is disabled, before any SDK work is done.
        super.load();
        try {
            createAd(context);
            ad.getClass().getMethod("loadAd").invoke(ad);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(appId + "|" + adUnitId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy(Context context) {
        // Only the reference is dropped; the SDK object is not asked to release anything, and the
        // registered listener is kept.
        ad = null;
        timeoutMs = 9006;
    }

    private void createAd(Activity context) throws Exception {
        // Returns early when an ad exists, so later loads reuse one SDK object and proxy, and
        // later testMode changes are not applied.
        if (ad != null)
            return;
        Class videoListener;
        Class videoSettingsBuilder = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideoSettings$Builder");
        Constructor videoSettingsBuilderCtor = videoSettingsBuilder.getConstructor();
        Object builder = videoSettingsBuilderCtor.newInstance();
        Method testMode = videoSettingsBuilder.getMethod("testMode", boolean.class);
        // Each builder call returns the builder, so the result is reassigned before the next call.
        builder = testMode.invoke(builder, this.testMode);
        Method debugMode = videoSettingsBuilder.getMethod("debugMode", boolean.class);
        builder = debugMode.invoke(builder, this.testMode);
        Method buildVideoSettings = videoSettingsBuilder.getMethod("build");
        Object videoSettings = buildVideoSettings.invoke(builder);
        Class createVideo = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo");
        // The parameter type comes from the settings object's runtime class, so the lookup matches
        // only when that class is exactly the declared one.
        Method createAd = createVideo.getMethod("getInstance", String.class, String.class,
                Activity.class, videoSettings.getClass());

        // getInstance is called with a null receiver, which reflection allows only for a static
        // method.
        ad = createAd.invoke(null, appId, adUnitId, context, videoSettings);
        videoListener = Class.forName("jp.fluct.fluctsdk.FluctRewardedVideo$Listener");
        // getDeclaredMethod searches only the ad's own class and not its superclasses.
        Method setListener = ad.getClass().getDeclaredMethod("setListener", videoListener);
        InvocationHandler handler = new FluctAdListener();
        Object listener = Proxy.newProxyInstance(videoListener.getClassLoader(), new Class<?>[]{videoListener}, handler);
        setListener.invoke(ad, listener);
    }

    @Override
    public String getType() {
        return "flt";
    }

    class FluctAdListener implements InvocationHandler {

        private FluctAdListener() {}

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Both failure callbacks carry the SDK error object as the third argument and are
            // handled the same way.
            if (method.getName().equals("onFailedToLoad")) {
                timeoutMs = 9003;
                Object e = args[2];
                if (listener != null) {
                    // The numeric code sent to the listener is always -1; the SDK's getCode result
                    // travels as the message text instead.
                    int errorCode = -1;
                    String errorMessage = String.valueOf(e.getClass().getMethod("getCode").invoke(e));
                    listener.onAdFailed(FluctRewardAd.this, errorCode, errorMessage);
                }
            } else if (method.getName().equals("onFailedToPlay")) {
                timeoutMs = 9003;
                Object e = args[2];
                if (listener != null) {
                    int errorCode = -1;
                    String errorMessage = String.valueOf(e.getClass().getMethod("getCode").invoke(e));
                    listener.onAdFailed(FluctRewardAd.this, errorCode, errorMessage);
                }
            } else if (method.getName().equals("onLoaded")) {
                timeoutMs = 9004;
                if (listener != null) {
                    listener.onAdLoaded(FluctRewardAd.this);
                }
            } else if (method.getName().equals("onOpened")) {
                if (listener != null) {
                    listener.onAdShown(FluctRewardAd.this);
                }
            } else if (method.getName().equals("onClosed")) {
                if (listener != null) {
                    listener.onAdClosed(FluctRewardAd.this);
                }
            } else if (method.getName().equals("onShouldReward")) {
                if (listener != null) {
                    listener.onRewarded(FluctRewardAd.this);
                }
            } else if (method.getName().equals("onStarted")) {
                if (listener != null) {
                    listener.onVideoStarted(FluctRewardAd.this);
                }
            }
            // Any other callback name is ignored, and every callback returns null to the proxy.
            return null;
        }
    }
}
