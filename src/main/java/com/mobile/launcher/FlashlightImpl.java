/*
 * Contract every flashlight back end implements: query the state, switch the flash and free its
 * resources.
 */
package com.mobile.launcher;

import android.hardware.camera2.CameraAccessException;

public interface FlashlightImpl {
    public boolean isOn ();
    public void turnOn () throws CameraAccessException;
    public void turnOff () throws CameraAccessException;
    public void release ();
}
