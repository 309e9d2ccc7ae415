/*
 * Process-wide singleton that connects one Activity to SService and routes swipe events to a
 * registered SwipeListener. bind stores the listener and binds the service through
 * serviceConnection. disconnect stops and unbinds the service and clears the service, provider,
 * preferences and listener. Service-dependent calls do nothing while service is null. Swipe
 * settings come from the "com.swipe.sdk.setting" preferences opened at bind time, and each getter
 * falls back to a fixed default before then.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.view.View;

import com.SFProvider;
import com.SService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SwipeManager {
    private static SwipeManager instance;
    private Activity activity;
    private SwipeListener listener;
    private boolean swiping;
    public String getPendingKey() {
        return pendingKey;
    }
    public void setPendingKey(String pendingKey) {
        this.pendingKey = pendingKey;
    }

    private String pendingKey="";
    public Activity getActivity() {
        return activity;
    }

    private ResultCallback2 callback;
    private SharedPreferences preferences;

    private WeakReference<SFProvider> providerRef;

    public interface SwipeListener {
        boolean shouldIntercept(int i);

        void onSwipeEnd(int i);

        void onSwipeStart(int i);
    }

    /**
     * Set only in onSwipeStart, and only when a listener is registered. It is exposed alongside
     * swipeDelay, which defaults to 2000 ms.
     */
    private long lastSwipeTime = 0;

    private long swipeDelay=2000l;

    /**
     * Package-visible and only cleared in this class, in disconnect. Every use below checks it for
     * null first.
     */
    SService service;
    private List<SwipeItem> items;

    private boolean enabled = false;
    private boolean connected = false;

    private SwipeManager(){

    }
    /**
     * The null check is repeated inside a lock on the class, so concurrent first calls create only
     * one instance.
     */
    public static SwipeManager getInstance() {
        if(instance==null){
            synchronized (SwipeManager.class) {
                if(instance==null)instance = new SwipeManager();
            }
        }
        return instance;
    }

    public void disconnect(){
        // Does nothing unless bind has run. The activity reference is kept, but clearing
        // preferences and service makes the next bindService bind again.
        if(!connected)return;
        if(activity!=null){
            activity.stopService(new Intent(activity, SService.class));
            activity.unbindService(serviceConnection);
        }
        service=null;
        providerRef=null;
        preferences=null;
        listener=null;
        connected=false;
    }

    /**
     * While items is null, a new empty list is returned on each call, so additions to it are not
     * kept.
     */
    public List<SwipeItem> getItems() {
        if(items==null) return new ArrayList<>();
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ResultCallback2 getCallback() {
        return callback;
    }

    private ServiceConnection serviceConnection=new SwipeServiceConnection(this);

    private void bindService(Activity act) {
        // Binds only when activity, preferences or service is missing. Because disconnect clears
        // preferences, a bind after disconnect always rebinds.
        if(activity==null||preferences==null||service==null){
            activity = act;
            preferences = activity.getSharedPreferences("com.swipe.sdk.setting",0);
            Intent i=new Intent(activity, SService.class);
            activity.bindService(i,serviceConnection,Context.BIND_AUTO_CREATE);
        }
    }

    public void bind(Activity activity, SwipeListener listener) {
        // Rebinding disconnects first, so the previous activity's service is stopped and unbound
        // before the new activity takes over.
        if(connected){
            disconnect();
        }
        bindService(activity);
        this.listener = listener;
        connected = true;
    }

    public void refreshService() {
        if (service != null) {
            service.refresh();
        }
    }

    public boolean canSwipe(int paramSwipeItem) {
        // With no listener, no swipe is intercepted.
        if(listener!=null){
           return listener.shouldIntercept(paramSwipeItem);
        }
        return false;
    }

    public void onSwipeEnd(int paramSwipeItem) {
        swiping=false;
        if(listener!=null){
            listener.onSwipeEnd(paramSwipeItem);
        }
    }

    public long getLastSwipeTime() {
        return lastSwipeTime;
    }

    public long getSwipeDelay(){
         return swipeDelay;
     }

     public void setSwipeDelay(long delay){
          swipeDelay=delay;
      }

    public void onSwipeStart(int paramSwipeItem) {
        // swiping becomes true even without a listener, but lastSwipeTime only advances when a
        // listener is registered.
        swiping=true;
        if(listener!=null){
            lastSwipeTime = System.currentTimeMillis();
            listener.onSwipeStart(paramSwipeItem);
        }
    }

    public boolean isSwiping(){
        return swiping;
    }

    public void onViewTouched(View tv) {
        if(service!=null) {
            if(tv==null)return;
            service.attachView(tv);
        }
    }

    public boolean isServiceReady(){
        if(service!=null){
           return service.isReady();
        }
        return false;
    }

    public void setSwipeStatus(int status){
        if(service!=null){
            service.setSwipeStatus(status);
        }
    }

    /**
     * Ignored before bind. A null Boolean throws when it is unboxed.
     */
    public void setSwipeToggle(Boolean checked){
        if(preferences!=null){
            preferences.edit().putBoolean("swipe_toggle",checked).apply();
        }
    }
    /**
     * Before bind and after disconnect, these getters return the same defaults as for a missing
     * key: false here, then 1, 0 and 5 below.
     */
    public boolean isSwipeToggled(){
        if(preferences!=null){
            return preferences.getBoolean("swipe_toggle",false);
        }
        return false;
    }
    public int getSwipeEnvironment(){
        if(preferences!=null){
           return preferences.getInt("swipe_environment",1);
        }
        return 1;
    }
    public int getSwipeArea(){
        if(preferences!=null){
            return preferences.getInt("swipe_area",0);
        }
        return 0;
    }
    public int getSwipeAreaScale(){
        if(preferences!=null){
            return preferences.getInt("swipe_area_scale",5);
        }
        return 5;
    }
    public void setProvider(SFProvider provider){
        // Held weakly, so getProvider returns null before setProvider is called or once the
        // provider has been garbage collected.
        providerRef=new WeakReference<>(provider);
    }
    public SFProvider getProvider(){
        if(providerRef!=null)  return providerRef.get();
        return null;
    }
}
