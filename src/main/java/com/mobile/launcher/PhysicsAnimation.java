package com.mobile.launcher;

import android.view.Choreographer;

/**
 * Animates one float property frame by frame; the subclass steps value and velocity by physics.
 * Runs on the main thread's Choreographer.
 */
public abstract class PhysicsAnimation<T extends PhysicsAnimation<T>> implements Choreographer.FrameCallback {
    /** Value and velocity after one step. */
    static class MotionState {
        float value;
        float velocity;
    }

    /** A float property of a View; the animated object is cast to View. */
    abstract static class ViewProperty extends PropertyAccessor<Object> {
        ViewProperty(String name) {
            super(name);
        }
    }

    float value;
    float velocity;
    float minValue = -Float.MAX_VALUE;
    float maxValue = Float.MAX_VALUE;
    private final Object target;
    private final PropertyAccessor<Object> property;
    private final float minVisibleChange;
    private boolean running;
    private long lastFrameTime;

    @SuppressWarnings("unchecked")
    <K> PhysicsAnimation(K object, PropertyAccessor<K> property) {
        this.target = object;
        this.property = (PropertyAccessor<Object>) property;
        // Alpha shows in steps of 1/256, other properties in whole pixels.
        this.minVisibleChange = property instanceof ViewAlphaProperty ? 1f / 256 : 1f;
    }

    /** How close to rest the value must come: three quarters of a visible step. */
    float getValueThreshold() {
        return minVisibleChange * 0.75f;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts from the property's current value. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        value = property.getValue(target);
        lastFrameTime = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        long now = frameTimeNanos / 1000000;
        boolean finished = lastFrameTime != 0 && updateValueAndVelocity(now - lastFrameTime);
        lastFrameTime = now;
        property.setValue(target, value);
        if (finished) {
            running = false;
        } else {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    /** Steps value and velocity by deltaT ms; true once the animation has come to rest. */
    abstract boolean updateValueAndVelocity(long deltaT);

    abstract boolean isAtEquilibrium(float value, float velocity);
}
