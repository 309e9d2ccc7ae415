/*
 * States a flashlight records; NONE holds until something switches it.
 */
package com.mobile.launcher;

public enum FlashlightState {
    NONE, UNAVAILABLE, SWITCHED_ON, SWITCHED_OFF;
}
