package com.mobile.launcher;

/**
 * A spring pulling toward a final position, with stiffness 1500 and damping ratio 0.5 (a medium
 * bounce), so it always swings past the target and back before settling.
 */
final class SpringForce {
    private static final double STIFFNESS = 1500;
    private static final double DAMPING_RATIO = 0.5;
    /** Velocity threshold per value threshold: one threshold per 16 ms frame. */
    private static final double VELOCITY_THRESHOLD_MULTIPLIER = 1000.0 / 16;

    private final double naturalFreq = Math.sqrt(STIFFNESS);
    private final double dampedFreq = naturalFreq * Math.sqrt(1 - DAMPING_RATIO * DAMPING_RATIO);
    private final PhysicsAnimation.MotionState state = new PhysicsAnimation.MotionState();
    private double finalPosition;
    private double valueThreshold;
    private double velocityThreshold;

    SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    float getFinalPosition() {
        return (float) finalPosition;
    }

    void setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    void setValueThreshold(double threshold) {
        valueThreshold = Math.abs(threshold);
        velocityThreshold = valueThreshold * VELOCITY_THRESHOLD_MULTIPLIER;
    }

    boolean isAtEquilibrium(float value, float velocity) {
        return Math.abs(velocity) < velocityThreshold
                && Math.abs(value - finalPosition) < valueThreshold;
    }

    /**
     * Value and velocity after deltaT ms, from the closed-form motion of an underdamped spring.
     * The returned state is reused by the next call.
     */
    PhysicsAnimation.MotionState updateValues(double value, double velocity, long deltaT) {
        double t = deltaT / 1000.0;
        double decayRate = DAMPING_RATIO * naturalFreq;
        double cosCoeff = value - finalPosition;
        double sinCoeff = (decayRate * cosCoeff + velocity) / dampedFreq;
        double decay = Math.exp(-decayRate * t);
        double cos = Math.cos(dampedFreq * t);
        double sin = Math.sin(dampedFreq * t);
        double displacement = decay * (cosCoeff * cos + sinCoeff * sin);
        state.value = (float) (displacement + finalPosition);
        state.velocity = (float) (-decayRate * displacement
                + decay * dampedFreq * (sinCoeff * cos - cosCoeff * sin));
        return state;
    }
}
