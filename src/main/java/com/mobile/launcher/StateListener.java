package com.mobile.launcher;

/**
 * Receives the states passed to AbstractFlashlight.notifyStateChanged.
 */
public interface StateListener {

    /**
     * Receives the flashlight's new state.
     * */
    public abstract void onStateChanged(FlashlightState newState);

}
