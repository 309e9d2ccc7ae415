/*
 * Shared base for the flashlight back ends. It holds the context, the last known state (which
 * starts as NONE) and an optional listener. Subclasses record state with setState and report
 * changes with notifyStateChanged.
 */
package com.mobile.launcher;

import android.content.Context;

public abstract class AbstractFlashlight implements FlashlightImpl {

    protected Context context;
    
    private FlashlightState state;
    private StateListener stateListener;
    
    public AbstractFlashlight(Context context) {
        this.context = context;
        this.state = FlashlightState.NONE;
    }
    
    /**
     * Check whether Flashlight is switched on
     * @return true or false 
     * */
    @Override
    public boolean isOn () {
        return (state == FlashlightState.SWITCHED_ON);
    }
    
    protected void notifyStateChanged(FlashlightState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
    
    /**
     * Only stores the state and does not call the listener.
     */
    void setState(FlashlightState state) {
        this.state = state;
    }
    
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }
    
}
