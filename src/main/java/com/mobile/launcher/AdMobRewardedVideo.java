/*
 * Wraps the Google Mobile Ads rewarded video SDK using only reflection, reporting itself with the
 * type "am". Either load overload creates the SDK instance once through initAd, registers a proxy
 * listener on it, then builds a plain AdRequest and invokes loadAd with the unit id.
 * RewardListenerProxy turns SDK callbacks into AdEventListener2 calls and timeoutMs updates, while
 * show, isLoaded and destroy operate on the stored instance. show is a no-op before a load, and
 * destroy resets the instance so a later load rebuilds it.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdMobRewardedVideo extends RewardAdBase{

    /**
     * Unit id handed to loadAd and included in each AdException.
     */
    private String adUnitId;
    /**
     * Reflectively obtained SDK instance; null until the first load and again after destroy.
     */
    private Object ad;
    /**
     * Optional; without it the proxy still changes timeoutMs but forwards nothing.
     */
    private AdEventListener2 listener;

    public AdMobRewardedVideo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Casting without a check means a wrong type throws ClassCastException at this call, while
     * null is accepted.
     */
    public void setListener(Object listener) {
        this.listener = (AdEventListener2)listener;
    }

    @Override
    public void show() throws AdException {
        // A show before any load, or after destroy, quietly does nothing.
        if (ad == null) {
            return;
        }
        try {
            Method sm = ad.getClass().getMethod("show");
            sm.invoke(ad);
        }catch (Exception e){
            e.printStackTrace();
            // Wraps any reflection or SDK error as AdException with unit id, type "am" and the
            // caught message.
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        super.load();

        try {
            // A null activity makes initAd use the shared ModularApplication for the SDK instance.
            initAd(null);

            Class adRequestBuilderClass = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
            Object adRequestBuilder = adRequestBuilderClass.getConstructor().newInstance();

            Object adRequest = adRequestBuilder.getClass().getMethod("build").invoke(adRequestBuilder);

            // Exact-type lookup, so the parameter class is taken from the built request at
            // runtime.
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
            // The given activity becomes the context only for a first-time instance; an instance
            // created earlier is reused whatever activity is passed.
            initAd(activity);

            // Same AdRequest builder as load(), so the two overloads differ only in the context
            // handed to initAd.
            Class adRequestBuilderClass = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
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
                // With no context given, the shared ModularApplication is passed to the SDK destroy.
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
        // Dropped even if destroy threw, forcing the next load to fetch and wire a new instance.
        ad = null;
        // Applied whether or not an instance was present.
        timeoutMs = 9006;
    }

    public boolean isLoaded() throws AdException {
        if (ad == null) {
            return false;
        }
        try {
            // Unboxes the SDK's Boolean; failures throw AdException instead of reporting false.
            return (Boolean)ad.getClass().getMethod("isLoaded").invoke(ad);
        }catch (Exception e){
            e.printStackTrace();
            throw new AdException(adUnitId,getType(),e.getMessage());
        }
    }

    public boolean hasReward() throws AdException {
        // Always false, whatever has been loaded.
        return false;
    }

    private void initAd(Activity activity) throws Exception{
        // Runs its body only once per instance lifetime; repeated loads keep the first context and
        // listener proxy.
        if(ad == null){
            Class mobileAds = Class.forName("com.google.android.gms.ads.MobileAds");
            if(activity == null) {
                ad = mobileAds.getMethod("getRewardedVideoAdInstance", Context.class).invoke(null, ModularApplication.getInstance());
            }else{
                ad = mobileAds.getMethod("getRewardedVideoAdInstance", Context.class).invoke(null, activity);
            }

            Class rvaListener = Class.forName("com.google.android.gms.ads.reward.RewardedVideoAdListener");
            // Looked up among methods the runtime class declares itself, so an inherited setter
            // would not be found.
            Method setRewardedVideoAdListener = ad.getClass().getDeclaredMethod("setRewardedVideoAdListener",rvaListener);
            // Every listener interface call on this proxy is delegated to RewardListenerProxy.
            Object listener = Proxy.newProxyInstance(rvaListener.getClassLoader(), new Class[]{rvaListener}, new RewardListenerProxy());
            setRewardedVideoAdListener.invoke(ad,listener);
        }
    }

    @Override
    public String getType() {
        return "am";
    }

    /**
     * Non-static so callbacks can read listener and write timeoutMs on the outer ad.
     */
    class RewardListenerProxy implements InvocationHandler{

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            if(method.getName().equals("onRewardedVideoAdFailedToLoad")) {
                // timeoutMs changes before the listener check, so it updates with no listener set.
                timeoutMs = 9003;
                // Error code arrives as the first, boxed argument; an empty string is forwarded as
                // the message.
                int errorcode = (int) args[0];
                if(listener != null) {
                    listener.onAdFailedToLoad(AdMobRewardedVideo.this,errorcode,"");
                }
            }else if(method.getName().equals("onRewardedVideoAdLoaded")) {
                // Updated ahead of the listener check, like the failure case.
                timeoutMs = 9004;

                if(listener != null) {
                    listener.onAdLoaded(AdMobRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdOpened")) {
                if(listener != null) {
                    listener.onAdOpened(AdMobRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdClosed")) {
                if(listener != null) {
                    listener.onAdClosed(AdMobRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoAdLeftApplication")) {
                if(listener != null) {
                    listener.onAdLeftApplication(AdMobRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewarded")) {
                if(listener != null) {
                    listener.onRewarded(AdMobRewardedVideo.this);
                }
            }else if(method.getName().equals("onRewardedVideoStarted")) {
                if(listener != null) {
                    listener.onVideoStarted(AdMobRewardedVideo.this);
                }
            }
            // Unrecognised callback names fall through, and null is returned for every call.
            return null;
        }
    }
}
