package com.mobile.launcher;

public final class SpringAnimation extends PhysicsAnimation<SpringAnimation> {

    private SpringForce spring = null;

    // State variables that hold the animation values.
    private float pendingFinalPosition = Float.MAX_VALUE;
    private boolean startPending = false;

    public <K> SpringAnimation(K object, PropertyAccessor<K> property, float finalPosition) {
        super(object, property);
        spring = new SpringForce(finalPosition);
    }

    /**
     * Sets the spring that will be used to animate the property.
     *
     * @param spring spring that will be used to animate the property
     * @return the animation whose spring is being set
     */
    public SpringAnimation setSpring(SpringForce spring) {
        this.spring = spring;
        return this;
    }

    /**
     * Fails early if there is no spring or its final position is outside [minValue, maxValue]. It
     * also copies the value threshold into the spring.
     */
    @Override
    public void start() {
        // Make sure we have a spring to run the animation.
        validateSpringConfig();

        // Pass the value threshold on to the spring.
        spring.setValueThreshold((double) getValueThreshold());
        super.start();
    }

    /**
     * Updates the final position of the {@code SpringAnimation} to be {@code finalPosition}.
     * While the animation is running, the new final position is applied on the next frame;
     * otherwise it is set on the spring and {@link #start()} is called.
     *
     * @param finalPosition final position of the spring animation to be ran
     */
    public void animateToFinalPosition(float finalPosition) {
        // While running, the new target is held in pendingFinalPosition and applied on the next
        // frame. Float.MAX_VALUE marks that nothing is pending, so that value cannot be requested
        // mid-run.
        if (isRunning()) {
            // If the animation has started, then just update the final position.
            pendingFinalPosition = finalPosition;
        } else {
            if (spring == null) {
                spring = new SpringForce(finalPosition);
            }
            spring.setFinalPosition(finalPosition);
            start();
        }
    }

    /**
     * A spring must exist, and its final position must lie within [minValue, maxValue].
     */
    private void validateSpringConfig() {
        if (spring == null) {
            throw new UnsupportedOperationException("Incomplete SpringAnimation: Either "
                    + "final position or a spring force needs to be set.");
        }

        final double finalPosition = spring.getFinalPosition();
        if (finalPosition > maxValue) {
            throw new UnsupportedOperationException("Final position of the spring cannot "
                    + "be greater than the max value.");
        } else if (finalPosition < minValue) {
            throw new UnsupportedOperationException("Final position of the spring cannot be"
                    + " less than the min value.");
        }
    }

    @Override
    boolean updateValueAndVelocity(long deltaT) {
        // A pending start jumps straight to the final position with zero velocity and finishes the
        // animation at once.
        if (startPending) {
            if (pendingFinalPosition != Float.MAX_VALUE) {
                spring.setFinalPosition(pendingFinalPosition);
                pendingFinalPosition = Float.MAX_VALUE;
            }
            value = spring.getFinalPosition();
            velocity = 0f;
            startPending = false;
            return true;
        }
        // The frame is split in two halves: the first moves toward the old target, the second
        // toward the new one. With deltaT 17, each half is 8 because of integer division.
        if (pendingFinalPosition != Float.MAX_VALUE) {
            spring.getFinalPosition();
            final MotionState mpepState = spring.updateValues(value, velocity,
                    deltaT / 2);
            spring.setFinalPosition(pendingFinalPosition);
            pendingFinalPosition = Float.MAX_VALUE;
            final MotionState mpepState2 = spring.updateValues(mpepState.value,
                    mpepState.velocity, deltaT / 2);
            value = mpepState2.value;
            velocity = mpepState2.velocity;
        } else {
            final MotionState mpepState = spring.updateValues(value, velocity, deltaT);
            value = mpepState.value;
            velocity = mpepState.velocity;
        }
        // Keeps the value within [minValue, maxValue] even if the spring overshoots.
        value = Math.max(value, minValue);
        value = Math.min(value, maxValue);

        // Once at rest, it snaps exactly to the target and stops.
        if (isAtEquilibrium(value, velocity)) {
            value = spring.getFinalPosition();
            velocity = 0f;
            return true;
        }
        return false;
    }

    @Override
    boolean isAtEquilibrium(float value, float velocity) {
        return spring.isAtEquilibrium(value, velocity);
    }
}
