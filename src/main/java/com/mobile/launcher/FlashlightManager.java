package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;

/**
 * Singleton front for one FlashlightImpl, chosen by API level when the instance is built. State
 * and switching are delegated to that implementation.
 */
public class FlashlightManager extends ToggleController {
    private static FlashlightManager instance;
    private FlashlightImpl implementation;
    
    private FlashlightManager (Context context) {
        initImplementation(context);
    }
    
    /**
     * Provides a singleton instance of FlashlightManager. This instance should be released
     * to free resources if flashlight is no longer needed.
     * @param context
     * @return FlashlightManager instance
     * */
    public static FlashlightManager getInstance(Context context) {
        // Double-checked creation: only the first caller's context reaches the implementation, and
        // later context arguments are ignored.
        if (instance == null) {
            synchronized (FlashlightManager.class) {
                if (instance == null) {
                    instance = new FlashlightManager(context);
                }
            } 
        }
        return instance;
    }

    /**
     * Return turn on/off icon of flashlight
     * @param context
     * @return BitmapDrawable icon 
     * */
    public BitmapDrawable getIcon (Context context) {
        // Reflects the state last recorded by the implementation, not a fresh hardware query.
        if (isOn()) {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_flashlight_on);
        } else {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_flashlight_off);
        }
    }
    
    /**
     * Initialize actual implementation of Flashlight which will be used, according to SDK API level and exception handling.
     * @param context
     * */
    public void initImplementation(Context context) {
        try {
            // API 23+ uses the torch API, 21–22 a camera2 capture session, and older versions the
            // legacy Camera API. Any exception thrown while building falls back to
            // LegacyFlashlight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                implementation = new TorchFlashlight(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                implementation = new Camera2Flashlight(context);
            } else {
                implementation = new LegacyFlashlight(context);
            }
        } catch (Exception e) {
            implementation = new LegacyFlashlight(context);
        }
    }
    
    /**
     * Get current state of flashlight
     * @return true or false whether it is on or off
     * */
    public boolean isOn() {
        return implementation.isOn();
    }
    
    /**
     * Turn on flashlight
     * @throws CameraAccessException
     * */
    public void turnOn() throws CameraAccessException {
        implementation.turnOn();
    }

    /**
     * Turn off flashlight
     * @throws CameraAccessException
     * */
    public void turnOff() throws CameraAccessException {        
        if (isOn()) {
            implementation.turnOff();
        } 
        // Every turnOff frees camera resources, even when the flash was already off. The
        // implementations reopen them lazily on the next switch.
        release();
    }
    
    /**
     * Toggles flashlight state
     * @throws CameraAccessException
     * */
    public void toggle() throws CameraAccessException {
        if (isOn()) {
            turnOff();
        } else {
            turnOn();
        }
    }
    
    /**
     * Release camera resources
     * */
    public void release() {
        // Null guard for the case where no implementation was assigned.
        if (implementation != null) {
            implementation.release();
        }
    }
}
