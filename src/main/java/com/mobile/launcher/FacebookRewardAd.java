/*
 * Wraps a rewarded video ad from the Facebook SDK and reaches every SDK class and method through
 * reflection, so the SDK is looked up only at run time. load creates the SDK ad object once,
 * registers a dynamic proxy as its listener, and then asks it to load; show and isLoaded query
 * that same object. The proxy's handler turns SDK callback names into calls on the registered
 * AdEventListener2 and writes the inherited timeoutMs field. destroy releases the SDK object so
 * that a later load builds a fresh one.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Rewarded video ad backed by the Facebook SDK, accessed through reflection.
 */
public class FacebookRewardAd extends RewardAdBase {
    private String placementId;
    /**
     * Holds the SDK rewarded video object as a plain Object; it is null until createAd runs and
     * null again after a successful destroy.
     */
    private Object ad;
    private AdEventListener2 listener;

    public FacebookRewardAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The argument is cast to AdEventListener2, so any other type throws ClassCastException here;
     * null clears the listener, and callbacks are then dropped.
     */
    public void setListener(Object listener) {
        this.listener = (AdEventListener2) listener;
    }

    /**
     * Returns false while no ad exists, and reports ready for a placement ID containing the sample
     * text without asking the SDK; otherwise the ad is ready when the SDK does not report it as
     * invalidated.
     */
    private boolean isReady() throws AdException {
        if (ad == null)
            return false;
        // If using test Placement ID, manually return true
        if (placementId.contains("YOUR_PLACEMENT_ID"))
            return true;
        try {
            boolean isAdInvalidated = (boolean) ad.getClass().getMethod("isAdInvalidated").invoke(ad);
            Log.i("loadFbRewardAd", "isAdInvalidated" + isAdInvalidated);
            return !isAdInvalidated;
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void show() throws AdException {
        // A missing or invalidated ad makes show return quietly instead of throwing.
        if (!isReady())
            return;
        try {
            ad.getClass().getMethod("show").invoke(ad);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    public boolean isBlocked() throws AdException {
        return false;
    }

    public boolean isLoaded() throws AdException {
        return isReady();
    }

    /**
     * Returns early when an ad already exists, so repeated loads reuse one SDK object and one
     * listener proxy.
     */
    private void createAd(Activity context) throws Exception {
        if (ad != null)
            return;
        Constructor ctor = Class.forName("com.facebook.ads.RewardedVideoAd").getConstructor(Context.class, String.class);
        if (context != null)
            ad = ctor.newInstance(context, placementId);
        else
            ad = ctor.newInstance(ModularApplication.getInstance(), placementId);
        Class VideoListener = Class.forName("com.facebook.ads.RewardedVideoAdListener");
        Method setListener = Class.forName("com.facebook.ads.RewardedVideoAd").getDeclaredMethod("setAdListener", VideoListener);
        InvocationHandler handler = new FacebookAdListener();
        // The proxy implements only the SDK listener interface and routes every callback into
        // FacebookAdListener.invoke.
        Object listener = Proxy.newProxyInstance(VideoListener.getClassLoader(), new Class[]{VideoListener}, handler);
        setListener.invoke(ad, listener);
    }

    @Override
    public void destroy(Context context) throws AdException {
        if (ad == null) return;
        try {
            ad.getClass().getMethod("destroy").invoke(ad);
        } catch (Exception e) {
            // If the SDK destroy call throws, ad and listener stay set because the clearing below
            // is skipped.
            throw new AdException(placementId, getType(), e.getMessage());
        }
        ad = null;
        listener = null;
        timeoutMs = 9006;
    }

    @Override
    public void load() throws AdException {
        // The cast selects the Activity overload, and createAd then falls back to
        // ModularApplication.getInstance() as the Context.
        load((Activity) null);
    }

    @Override
    public void load(Activity context) throws AdException {
        // The base check runs first, so disabled loading throws before any SDK class is touched.
        super.load(context);
        try {
            createAd(context);
            // loadAd only starts the request; the result arrives later through the proxy as
            // onAdLoaded or onError.
            ad.getClass().getMethod("loadAd").invoke(ad);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "fb";
    }

    class FacebookAdListener implements InvocationHandler {

        private FacebookAdListener() {}

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Callbacks are matched by method name alone; any name not listed falls through, and
            // the handler returns null.
            switch (method.getName()) {
                case "onError": {
                    timeoutMs = 9003;
                    if (listener != null) {
                        Class adErrorType = Class.forName("com.facebook.ads.AdError");
                        // The SDK passes its error object as the second argument, and its code and
                        // message are read through reflection.
                        int errorCode = (int) adErrorType.getMethod("getErrorCode").invoke(args[1]);
                        String errorMessage = (String) adErrorType.getMethod("getErrorMessage").invoke(args[1]);
                        listener.onAdFailed(FacebookRewardAd.this, errorCode, errorMessage);
                    }
                    break;
                }
                case "onAdLoaded": {
                    timeoutMs = 9004;
                    if (listener != null) {
                        listener.onAdLoaded(FacebookRewardAd.this);
                    }
                    break;
                }
                case "onAdClicked": {
                    if (listener != null) {
                        listener.onAdClicked(FacebookRewardAd.this);
                    }
                    break;
                }
                // The SDK's impression-logging callback is what reports the ad as shown to the
                // listener.
                case "onLoggingImpression": {
                    if (listener != null) {
                        listener.onAdShown(FacebookRewardAd.this);
                    }
                    break;
                }
                case "onRewardedVideoCompleted": {
                    if (listener != null) {
                        listener.onRewarded(FacebookRewardAd.this);
                    }
                    break;
                }
                case "onRewardedVideoClosed": {
                    if (listener != null) {
                        listener.onAdClosed(FacebookRewardAd.this);
                    }
                    break;
                }
            }
            return null;
        }
    }
}
