package com.mobile.launcher;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device orientation (azimuth, pitch, roll in radians, from the rotation vector) to
 * its callback, sampled every periodMs.
 */
public class RotationSensor implements SensorEventListener {

    public interface RotationCallback {
        void onRotation(float[] values);
    }

    private final SensorManager sensorManager;
    private final RotationCallback callback;
    private final int periodUs;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public RotationSensor(Context context, RotationCallback callback, int periodMs) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callback = callback;
        this.periodUs = periodMs * 1000;
    }

    public void register() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, periodUs);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        callback.onRotation(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
