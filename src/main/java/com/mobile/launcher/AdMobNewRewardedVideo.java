/*
 * Drives the Google Mobile Ads rewarded video SDK purely through reflection, with no compile-time
 * reference to its classes. A load call lazily obtains the SDK's rewarded video instance through
 * initAd, attaches a dynamic proxy listener, then builds a request and calls loadAd. show,
 * isLoaded and destroy all act on that one stored instance. SDK callbacks reach
 * RewardListenerProxy, which updates the inherited timeoutMs and forwards events to the
 * AdEventListener2 given to setListener. show does nothing until a load has created the instance,
 * and destroy drops it so the next load starts over.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMobNewRewardedVideo extends RewardAdBase{

    /**
     * Ad unit id passed to loadAd and carried in every AdException thrown here.
     */
    private String adUnitId;
    /**
     * SDK rewarded video instance, held as Object because only reflection touches it; null before
     * the first load and after destroy.
     */
    private Object ad;
    /**
     * May stay null, in which case callbacks still update timeoutMs but reach no one.
     */
    private AdEventListener2 listener;

    public AdMobNewRewardedVideo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The unchecked cast makes any non-AdEventListener2 argument fail here with
     * ClassCastException, not later at callback time; null passes.
     */
    public void setListener(Object listener) {
        this.listener = (AdEventListener2)listener;
    }

    @Override
    public void show() throws AdException{
        // Returns silently, with no error, when no load has created the instance or destroy has
        // cleared it.
        if (ad == null) {
            return;
        }
        try {
            Method sm = ad.getClass().getMethod("show");
            sm.invoke(ad);
        }catch (Exception e){
            e.printStackTrace();
            // Reflection and SDK failures alike surface as AdException with the unit id, the type
            // "am_new" and the caught exception's message.
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        super.load();

        try {
            // Creates and wires the SDK instance only on the first call; later loads reuse it
            // together with its existing listener proxy.
            initAd(null);

            Class adRequestBuilderClass = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
            Object adRequestBuilder = adRequestBuilderClass.getConstructor().newInstance();

            Object adRequest = adRequestBuilder.getClass().getMethod("build").invoke(adRequestBuilder);

            // getMethod matches parameter types exactly, so the lookup uses the runtime class of
            // the request just built.
            Method loadAdMethod = ad.getClass().getMethod("loadAd", String.class, adRequest.getClass());
            loadAdMethod.invoke(ad, adUnitId, adRequest);
        }catch (Exception e){
            e.printStackTrace();
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }

    @Override
    public void load(Activity activity) throws AdException {
        super.load();

        try {
            initAd(activity);

            // Unlike the no-argument load, this path builds its request from the doubleclick
            // PublisherAdRequest builder.
            Class adRequestBuilderClass = Class.forName("com.google.android.gms.ads.doubleclick.PublisherAdRequest$Builder");
            Object adRequestBuilder = adRequestBuilderClass.getConstructor().newInstance();

            Object adRequest = adRequestBuilder.getClass().getMethod("build").invoke(adRequestBuilder);

            Method loadAdMethod = ad.getClass().getMethod("loadAd", String.class, adRequest.getClass());
            loadAdMethod.invoke(ad, adUnitId, adRequest);
        }catch (Exception e){
            e.printStackTrace();
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }
    @Override
    public void destroy(Context context) {
        if(ad != null){
            try {
                Method distroy = ad.getClass().getMethod("destroy",Context.class);
                // A null context falls back to the shared ModularApplication instance.
                if(context == null){
                    distroy.invoke(ad,ModularApplication.getInstance());
                }else{
                    distroy.invoke(ad,context);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        // Cleared even when the SDK destroy call failed, so the next load obtains and wires a
        // fresh instance.
        ad = null;
        // Set whether or not an instance existed.
        timeoutMs = 9006;
    }

    public boolean isLoaded() throws AdException {
        if (ad == null) {
            return false;
        }
        try {
            // The SDK's boxed result is unboxed here; reflection failures become AdException
            // rather than false.
            return (Boolean)ad.getClass().getMethod("isLoaded").invoke(ad);
        }catch (Exception e){
            e.printStackTrace();
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }

    public boolean hasReward() throws AdException {
        // Fixed at false regardless of load state.
        return false;
    }

    private void initAd(Activity activity) throws Exception{
        if(ad == null){
            Class mobileAds = Class.forName("com.google.android.gms.ads.MobileAds");
            // A null activity, as load() passes, makes the instance come from the application-wide
            // context.
            if(activity == null) {
                ad = mobileAds.getMethod("getRewardedVideoAdInstance", Context.class).invoke(null, ModularApplication.getInstance());
            }else{
                ad = mobileAds.getMethod("getRewardedVideoAdInstance", Context.class).invoke(null, activity);
            }

            Class rvaListener = Class.forName("com.google.android.gms.ads.reward.RewardedVideoAdListener");
            // getDeclaredMethod searches only methods declared by the instance's own runtime
            // class, not inherited ones.
            Method setRewardedVideoAdListener = ad.getClass().getDeclaredMethod("setRewardedVideoAdListener",rvaListener);
            // The proxy implements the SDK listener interface and routes every call to
            // RewardListenerProxy.
            Object listener = Proxy.newProxyInstance(rvaListener.getClassLoader(), new Class[]{rvaListener}, new RewardListenerProxy());
            setRewardedVideoAdListener.invoke(ad,listener);
        }
    }

    @Override
    public String getType() {
        return "am_new";
    }

    /**
     * Inner class so each callback can reach listener and timeoutMs of the enclosing ad.
     */
    class RewardListenerProxy implements InvocationHandler{

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            // Callbacks are matched by method name alone, ignoring parameter types.
            if(method.getName().equals("onRewardedVideoAdFailedToLoad")) {
                // timeoutMs is updated even when no listener is set.
                timeoutMs = 9003;
                // The first argument is the SDK error code, unboxed from Integer; the message
                // forwarded is empty.
                int errorcode = (int) args[0];
                if(listener != null) {
                    listener.onAdFailedToLoad(AdMobNewRewardedVideo.this,errorcode,"");
                }
            }else if(method.getName().equals("onRewardedVideoAdLoaded")) {
                // Set before the listener check, as in the failure branch.
                timeoutMs = 9004;

                if(listener != null) {
                    listener.onAdLoaded(AdMobNewRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdOpened")) {
                if(listener != null) {
                    listener.onAdOpened(AdMobNewRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdClosed")) {
                if(listener != null) {
                    listener.onAdClosed(AdMobNewRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdLeftApplication")) {
                if(listener != null) {
                    listener.onAdLeftApplication(AdMobNewRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewarded")) {
                if(listener != null) {
                    listener.onRewarded(AdMobNewRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoStarted")) {
                if(listener != null) {
                    listener.onVideoStarted(AdMobNewRewardedVideo.this);
                }
            }
            // Callbacks with any other name are ignored, and null is the return value for every
            // call.
            return null;
        }
    }
}
