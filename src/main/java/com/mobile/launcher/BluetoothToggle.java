/*
 * Wraps the default Bluetooth adapter as a lazily created singleton that switches the radio and
 * picks an on or off icon from the adapter's state. Every method first checks that an adapter
 * exists, so on a device without one they do nothing, report false or show the off icon.
 */
package com.mobile.launcher;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class BluetoothToggle extends ToggleController {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BluetoothToggle instance;
    private BluetoothAdapter adapter;
    
    private BluetoothToggle() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }
    
    public static BluetoothToggle getInstance() {
        if (instance == null) {
            synchronized (BluetoothToggle.class) {
                if (instance == null) {
                    instance = new BluetoothToggle();
                }
            } 
        }
        return instance;
    }
    
    public void toggle() {
        if (isAvailable()) {
            // States other than off and on, such as turning on or turning off, are left alone.
            if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
                adapter.enable();
            } else if (adapter.getState() == BluetoothAdapter.STATE_ON) {
                adapter.disable();
            }
        }
    }

    public boolean isEnabled() {
        if (isAvailable()) {
            return adapter.isEnabled();
        } else {
            return false;
        }
    }
    
    public boolean isAvailable() {
        return adapter != null;
    }
    
    public BitmapDrawable getIcon (Context context) {
        if (isAvailable()) {
            int state = adapter.getState();
            if (state == BluetoothAdapter.STATE_OFF) {
                return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_bluetooth_off);
            } else if (state == BluetoothAdapter.STATE_ON) {
                return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_bluetooth_on);
            }
        } 
        // Reached when no adapter exists or the adapter is in a transitional state.
        return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_bluetooth_off);
    }
}
