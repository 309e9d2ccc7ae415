package com.mobile.launcher;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

/**
 * The AutoScroller is an Android helper for managing an auto-scrolling animation.
 */
public abstract class AutoScroller implements View.OnTouchListener {

    /**
     * Tracks the ramp up and ramp down of the scrolling and computes the scroll delta
     * for each animation frame.
     */
    static class Scroller2 {

        /**
         * Both durations are in milliseconds; computeAlpha divides by rampUpDuration, and release
         * caps the closing time at rampDownDuration.
         */
        private int rampUpDuration;
        private int rampDownDuration;

        /**
         * releaseTime stays -1 until release(), which computeAlpha and isFinished both read as
         * "not yet released".
         */
        private long startTime = Long.MIN_VALUE;
        private long releaseTime = -1;
        private int closingDuration;
        private float fadeAlpha;

        private float deltaX;
        private float deltaY;

        /**
         * 0 means start2 has not run yet; computeScrollDelta throws until it has.
         */
        private long lastUpdateTime = 0;
        private int scrollX = 0;
        private int scrollY = 0;

        public void setRampUpDuration(int durationMillis) {
            rampUpDuration = durationMillis;
        }

        public void setRampDownDuration(int durationMillis) {
            rampDownDuration = durationMillis;
        }

        /**
         * Restarts the ramp from zero at the current animation time and clears any earlier
         * release, so a new start is not seen as finished.
         */
        public void start2() {
            startTime = AnimationUtils.currentAnimationTimeMillis();
            releaseTime = -1;
            lastUpdateTime = startTime;
            fadeAlpha = 0.5f;
            scrollX = 0;
            scrollY = 0;
        }

        /**
         * The ramp-down lasts as long as scrolling has run so far, capped at rampDownDuration.
         * Released 200 ms after start with a 500 ms ramp-down, it closes over 200 ms.
         */
        public void release() {
            long realStartTime = AnimationUtils.currentAnimationTimeMillis();
            closingDuration = clamp((int) (realStartTime - startTime), 0, rampDownDuration);
            // Must be computed before releaseTime is set, so computeAlpha still takes the ramp-up
            // branch and returns the level reached at release.
            fadeAlpha = computeAlpha(realStartTime);
            releaseTime = realStartTime;
        }

        public boolean isFinished() {
            return releaseTime > 0 &&
                    AnimationUtils.currentAnimationTimeMillis() > releaseTime + closingDuration;
        }

        /**
         * Alpha runs from 0 to 0.5 during ramp-up and from 1 - fadeAlpha to 1 after release.
         * easeOutQuad is symmetric around 0.5, so both curves meet: fadeAlpha 0.25 eases to 0.75
         * on either side, and alpha 1 gives speed 0.
         */
        private float computeAlpha(long currentTime) {
            if (currentTime < startTime) {
                return 0;
            } else if (releaseTime < 0 || currentTime < releaseTime) {
                long rampUpTime = currentTime - startTime;
                return 0.5f * clamp((float) rampUpTime / rampUpDuration, 0.0f, 1.0f);
            } else {
                long releaseElapsedTime = currentTime - releaseTime;
                return (1 - fadeAlpha) + fadeAlpha * clamp(
                        (float) releaseElapsedTime / closingDuration, 0.0f, 1.0f);
            }
        }

        /**
         * Pixels for this frame are elapsed ms times eased alpha times the per-ms delta, truncated
         * toward zero. A 16 ms frame at full speed with delta 0.5 gives 8 px.
         */
        public void computeScrollDelta() {

            if (lastUpdateTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long time = AnimationUtils.currentAnimationTimeMillis();
            float alpha = easeOutQuad(computeAlpha(time));
            long timePassed = time - lastUpdateTime;
            lastUpdateTime = time;
            float distance = timePassed * alpha;
            scrollX = (int) (deltaX * distance);
            scrollY = (int) (deltaY * distance);
        }

        /**
         * Maps 0 to 0, 0.5 to 1 and 1 to 0, so speed peaks at the end of ramp-up and is zero at
         * the end of release.
         */
        private float easeOutQuad(float t) {
            return -4f * t * t + 4f * t;
        }

        /**
         * The first argument feeds the X delta and the second the Y delta; onTouch passes
         * horizontal, then vertical.
         */
        public void setVelocity(float yVelocity, float xVelocity) {
            this.deltaX = yVelocity;
            this.deltaY = xVelocity;
        }

        /**
         * Yields -1 or 1 by sign. For a zero delta the division gives NaN, which casts to 0, so
         * canScroll sees no direction.
         */
        public int getXDirection() {
            return (int) (deltaX / Math.abs(deltaX));
        }

        public int getYDirection() {
            return (int) (deltaY / Math.abs(deltaY));
        }

        public int getScrollX() {
            return scrollX;
        }

        public int getScrollY() {
            return scrollY;
        }
    }

    /**
     * The View on top of which this AutoScroller will operate
     */
    final View view;
    final Scroller2 scroller = new Scroller2();
    private boolean alwaysActive;
    private final Interpolator interpolator = new AccelerateInterpolator();
    private boolean enabled;
    private int edgeType;
    private int activationDelay;
    private float[] relativeVelocity = new float[] {0, 0};
    private float[] maxVelocity = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    private float[] relativeAcceleration = new float[] {0, 0};
    private float[] edgeSize = new float[] {0, 0};
    private float[] maxAcceleration = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * True from startScrolling until the runnable's first frame calls start2; stopScrolling uses
     * it to tell a pending start from a running one.
     */
    boolean needsStart;
    /**
     * Set on every touch down so the first scroll frame sends the view one ACTION_CANCEL.
     */
    boolean needsCancel;
    Runnable runnable;
    boolean running;
    /**
     * Whether scrolling has already been started since the last touch down.
     */
    private boolean started;


    /**
     * Helper for animating the scrolling of a view based on touch events over it. The
     * animation terminates once the finger leaves the view's edge area or is taken off the screen.
     *
     * @param view The View to be animated for scrolling
     */
    public AutoScroller(final View view) {
        this.view = view;
        // Defaults are dp rounded to pixels: at density 2, 1575 dp gives 3150 and 315 dp gives
        // 630, in pixels per second before the setters convert them.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int accelerationLimit = (int) (1575 * dm.density + 0.5f);
        int edgeSize = (int) (315 * dm.density + 0.5f);
        setMaxAcceleration(accelerationLimit, accelerationLimit);
        setEdgeSize(edgeSize, edgeSize);
        setEdgeType(1);
        setMaxVelocity(Float.MAX_VALUE, Float.MAX_VALUE);
        // Makes each activation edge 20% of the listening view's size on that axis; the
        // Float.MAX_VALUE limit leaves that size uncapped.
        setRelativeVelocity(0.2F, 0.2F);
        setRelativeAcceleration(1.0F, 1.0F);
        // The first start after a touch down waits one tap timeout; a touch released within it
        // never scrolls.
        setActivationDelay(tapTimeout);
        setRampUpDuration(500);
        setRampDownDuration(500);
    }

    /**
     * Enables or disables the AutoScroller.
     * A disabled AutoScroller will not auto-scroll.
     * A AutoScroller is disabled by default.
     *
     * @param enabled Set {@code true} to enable the AutoScroller, {@code false} to disable it.
     * @return The current AutoScroller.
     */
    public AutoScroller setEnabled(boolean enabled) {
        // Only an enabled-to-disabled change stops a running scroll; enabling again does not
        // restart it.
        if (this.enabled && !enabled) {
            stopScrolling();
        }
        this.enabled = enabled;
        return this;
    }

    /**
     * Sets the upper limit the scaled axis velocity is clamped to.
     *
     * @param horizontal Horizontal limit, in pixels per second.
     * @param vertical   Vertical limit, in pixels per second.
     * @return The current AutoScroller.
     */
    public AutoScroller setMaxAcceleration(float horizontal, float vertical) {
        // Limits here and in setEdgeSize are stored per millisecond because computeScrollDelta
        // multiplies by elapsed milliseconds.
        maxAcceleration[0] = horizontal / 1e3f;
        maxAcceleration[1] = vertical / 1e3f;
        return this;
    }

    /**
     * Sets the lower limit the scaled axis velocity is clamped to.
     *
     * @param horizontal Horizontal limit, in pixels per second.
     * @param vertical   Vertical limit, in pixels per second.
     * @return The current AutoScroller.
     */
    public AutoScroller setEdgeSize(float horizontal, float vertical) {
        edgeSize[0] = horizontal / 1e3f;
        edgeSize[1] = vertical / 1e3f;
        return this;
    }

    /**
     * Sets the relative acceleration to be applied on the scrolling.
     * This value will be multiplied by the length of the axis.
     *
     * @param horizontal Ratio of the width, per second.
     * @param vertical   Ratio of the height, per second.
     * @return The current AutoScroller.
     */
    public AutoScroller setRelativeAcceleration(float horizontal, float vertical) {
        // Also per millisecond; computeAxisVelocity multiplies it by the view size, so 1.0 on a
        // 1000 px view gives 1 px/ms before clamping.
        relativeAcceleration[0] = horizontal / 1e3f;
        relativeAcceleration[1] = vertical / 1e3f;
        return this;
    }

    /**
     * Sets which edge of the view is used for "hotzones" setup.
     *
     * @param type The type of edge to use.
     * @return The current AutoScroller.
     */
    public AutoScroller setEdgeType(int type) {
        edgeType = type;
        return this;
    }

    /**
     * Sets the size of the activation edges relative to the size of the listening view.
     *
     * @param horizontal The ratio of the width.
     * @param vertical   The ratio of the height.
     * @return The current AutoScroller.
     */
    public AutoScroller setRelativeVelocity(float horizontal, float vertical) {
        relativeVelocity[0] = horizontal;
        relativeVelocity[1] = vertical;
        return this;
    }

    /**
     * Sets the maximum size of the activation edges, in pixels.
     *
     * @param horizontal Horizontal limit.
     * @param vertical   Vertical limit.
     * @return The current AutoScroller.
     */
    public AutoScroller setMaxVelocity(float horizontal, float vertical) {
        maxVelocity[0] = horizontal;
        maxVelocity[1] = vertical;
        return this;
    }

    /**
     * Sets the scrolling activation delay time, in milliseconds.
     *
     * @param delayMillis Delay time.
     * @return The current AutoScroller.
     */
    public AutoScroller setActivationDelay(int delayMillis) {
        this.activationDelay = delayMillis;
        return this;
    }

    /**
     * Sets the scrolling speed ramp up time, in milliseconds.
     *
     * @param durationMillis Ramp up time.
     * @return The current AutoScroller.
     */
    public AutoScroller setRampUpDuration(int durationMillis) {
        scroller.setRampUpDuration(durationMillis);
        return this;
    }

    /**
     * Sets the scrolling speed ramp down time, in milliseconds.
     *
     * @param durationMillis Ramp down time.
     * @return The current AutoScroller.
     */
    public AutoScroller setRampDownDuration(int durationMillis) {
        scroller.setRampDownDuration(durationMillis);
        return this;
    }

    /**
     * Feeds touch events into the scroller and starts or stops scrolling.
     *
     * @param view  The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about the event.
     * @return Whether the event is consumed while scrolling.
     */

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                needsCancel = true;
                started = false;

            // ACTION_DOWN falls through to here, so velocity is computed from the initial touch
            // position too.
            case MotionEvent.ACTION_MOVE:
                // The edges use the size of the view the event was dispatched to; the speed
                // scaling uses the size of the scrolled view.
                float horizontalVelocity = computeAxisVelocity(0,
                        event.getX(),
                        view.getWidth(),
                        this.view.getWidth());
                float verticalVelocity = computeAxisVelocity(1,
                        event.getY(),
                        view.getHeight(),
                        this.view.getHeight());
                scroller.setVelocity(horizontalVelocity, verticalVelocity);
                // Starts only when some axis has a nonzero direction the subclass can scroll;
                // while running, moves only update the velocity.
                if (!running && canScroll()) {
                    startScrolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                break;
        }
        return alwaysActive && running;
    }

    /**
     * Checks if scrolling is possible in the current direction on either axis.
     *
     * @return If the view can be scrolled or not.
     */
    boolean canScroll() {
        Scroller2 scroller = this.scroller;
        int yDirection = scroller.getYDirection();
        int xDirection = scroller.getXDirection();
        return yDirection != 0 && canScrollY(yDirection) ||
                xDirection != 0 && canScrollX(xDirection);
    }

    /**
     * The runnable is created once and reused. Only the first start after ACTION_DOWN is delayed;
     * later starts in the same gesture run the first frame at once.
     */
    private void startScrolling() {
        if (runnable == null) {
            runnable = new ScrollRunnable();
        }
        running = true;
        needsStart = true;
        if (!started && activationDelay > 0) {
            ViewCompat.postOnAnimationDelayed(view, runnable, activationDelay);
        } else {
            runnable.run();
        }
        started = true;
    }

    /**
     * Still inside the activation delay, clearing running makes the posted runnable exit without
     * scrolling. Otherwise the scroller ramps down and running stays true until isFinished.
     */
    private void stopScrolling() {
        if (needsStart) {
            running = false;
        } else {
            scroller.release();
        }
    }

    /**
     * Computes the axis velocity based on the configuration of the AutoScroller and the event input.
     *
     * @param axis          The axis index (horizontal 0 or vertical 1)
     * @param coordinate    The current coordinate of the touch event (either X or Y, depending on the axis)
     * @param listenerSize  The dimension of the view from which the event touch is reported
     * @param viewSize      The dimension (size) of the view
     * @return A float representing the scrolling velocity on this axis.
     */
    private float computeAxisVelocity(int axis, float coordinate, float listenerSize, float viewSize) {
        // v is the signed edge factor in [-1, 1]; zero means the touch is outside every active
        // edge.
        float v = computeEdgeVelocity(relativeVelocity[axis],
                listenerSize,
                maxVelocity[axis],
                coordinate);
        // Returned as is so the edgeSize minimum below does not turn "no scroll" into a slow
        // scroll.
        if (v == 0) {
            return 0f;
        }
        float relativeAcceleration = this.relativeAcceleration[axis];
        float edgeSize = this.edgeSize[axis];
        float maxAcceleration = this.maxAcceleration[axis];
        // Magnitude is clamped to [edgeSize, maxAcceleration] and the sign is kept. Factor 0.5
        // with 1 px/ms scaled acceleration gives 0.5, raised to 0.63 at density 2.
        float scaledAccel = relativeAcceleration * viewSize;
        if (v > 0) {
            return clamp(v * scaledAccel, edgeSize, maxAcceleration);
        } else {
            return -clamp(-v * scaledAccel, edgeSize, maxAcceleration);
        }
    }

    /**
     * Computes the signed velocity factor on an axis based on the distance to its edges.
     *
     * @param relativeVelocity  Configured edge size, as a ratio of listenerSize
     * @param listenerSize      Size of the listening view on this axis.
     * @param maxVelocity       Maximum edge size.
     * @param coordinate        Coordinate
     * @return A float in [-1, 1] representing the velocity factor on the edge.
     */
    private float computeEdgeVelocity(float relativeVelocity, float listenerSize,
                                      float maxVelocity, float coordinate) {
        // v is the edge size in pixels. With listenerSize 1000 and ratio 0.2 the edge is 200 px. A
        // touch at 50 gives e1 0.75 and e2 0, and the default AccelerateInterpolator turns -0.75
        // into -0.5625.
        float v = clamp(relativeVelocity * listenerSize, 0, maxVelocity);
        float e1 = edgeRatio(coordinate, v);
        // e2 is the depth into the far edge, so touches near the start give negative velocity and
        // touches near the end give positive velocity.
        float e2 = edgeRatio(listenerSize - coordinate, v);

        // The difference between both edges is shaped by the interpolator.
        float interpolation = e2 - e1;
        if (interpolation < 0) {
            return clamp(-interpolator.getInterpolation(-interpolation), -1f, 1f);
        } else if (interpolation > 0) {
            return clamp(interpolator.getInterpolation(interpolation), -1f, 1f);
        } else {
            return 0;
        }
    }

    /**
     * Computes how deep the offset lies inside an activation edge.
     *
     * @param offset    The distance from the edge.
     * @param trigger   Size of the edge.
     * @return A float representing the edge ratio.
     */
    private float edgeRatio(float offset, float trigger) {
        // A zero-sized edge never activates, which also avoids dividing by zero.
        if (trigger == 0) {
            return 0f;
        }
        // Types 0 and 1 activate inside the edges, type 1 keeps full speed outside the view
        // while running; type 2 activates only outside the view.
        switch (edgeType) {
            case 0:
            case 1:
                if (offset < trigger) {
                    if (offset >= 0) {
                        return 1 - offset / trigger;
                    }
                    if (running && edgeType == 1) {
                        return 1f;
                    }
                }
                break;
            case 2:
                if (offset < 0) {
                    // Grows past 1 the further the touch is outside; computeEdgeVelocity clamps
                    // the result to [-1, 1].
                    return offset / -trigger;
                }
                break;
            default:
                break;
        }
        return 0f;
    }

    /**
     * Sends a synthetic ACTION_CANCEL at the current uptime so the view abandons its own handling
     * of the gesture; the event is recycled right after dispatch.
     */
    void cancelTouch() {
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        view.onTouchEvent(cancel);
        cancel.recycle();
    }

    class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            // A run posted during the activation delay does nothing if stopScrolling cleared
            // running in the meantime.
            if (!running) {
                return;
            }
            // The ramp starts on the first frame, not at touch time, so the activation delay does
            // not use up the ramp-up.
            if (needsStart) {
                needsStart = false;
                scroller.start2();
            }
            Scroller2 scroller = AutoScroller.this.scroller;
            // Ends once the ramp-down completes or the subclass reports no room in the current
            // direction.
            if (scroller.isFinished() || !canScroll()) {
                running = false;
                return;
            }
            // Happens once per touch down, before the first scrollBy.
            if (needsCancel) {
                needsCancel = false;
                cancelTouch();
            }
            scroller.computeScrollDelta();
            int scrollX = scroller.getScrollX();
            int scrollY = scroller.getScrollY();
            scrollBy(scrollX, scrollY);
            // Reposts itself every animation frame until one of the exits above.
            ViewCompat.postOnAnimation(view, this);
        }
    }

    /**
     * Scroll by the offset parameters on the calculated values.
     *
     * @param dx The scrolling offset on X axis.
     * @param dy The scrolling offset on Y axis.
     */
    public abstract void scrollBy(int dx, int dy);

    /**
     * Checks if scrolling is possible on the Y (vertical) axis.
     *
     * @param direction The direction (+-Y).
     * @return If this axis can be vertically scrolled or not.
     */
    public abstract boolean canScrollY(int direction);

    /**
     * Checks if scrolling is possible on the X (horizontal) axis.
     *
     * @param direction The direction (+-X).
     * @return If this axis can be horizontally scrolled or not.
     */
    public abstract boolean canScrollX(int direction);

    static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }
}
