package com.mobile.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls in linear legs toward a target, then settles the found target view into the padded
 * viewport with a decelerating animation.
 */
public class ViewSnapScroller extends RecyclerView.N {
    protected PointF direction;
    protected final LinearInterpolator linearInterpolator = new LinearInterpolator();
    protected final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    protected int dx = 0;
    protected int dy = 0;
    /**
     * Scroll speed in milliseconds per pixel, scaled by screen density: 25 / 160 dpi = 0.15625 ms,
     * so 1000 px take about 157 ms.
     */
    private final float millisPerPixel;

    public ViewSnapScroller(Context context) {
        millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    @Override
    public void a() {
    }

    @Override
    public void a(View targetView, RecyclerView.NHj state, RecyclerView.N.zak action) {
        // The sign of the stored direction picks the alignment: forward aligns the end edge,
        // backward the start edge, and none scrolls only as far as needed.
        int dx = calculateHorizontalSnapDistance(targetView, getHorizontalSnapDirection());
        int dy = calculateVerticalSnapDistance(targetView, getVerticalSnapDirection());

        // Euclidean length of the snap move: dx 300 and dy 400 give 500.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForScrolling(distance);
        // Time is zero only for a zero distance, so a view already in place starts no animation.
        if (time > 0) {
            // The snap distances are how far the view must move, so they are negated to get the
            // content scroll.
            action.a(-dx, -dy, time, decelerateInterpolator);
        }
    }

    @Override
    public void a(int dx, int dy, RecyclerView.NHj state, RecyclerView.N.zak action) {
        // This check runs before the remaining-distance bookkeeping.
        if (j() == 0) {
            f();
            return;
        }
        // Remaining distance counts down by what was scrolled: 100 minus 30 leaves 70, but 20
        // minus 30 crosses zero and becomes 0.
        this.dx = computeScrollDelta(this.dx, dx);
        this.dy = computeScrollDelta(this.dy, dy);

        // Both axes used up means the current leg is done, so another leg toward the target
        // starts.
        if (this.dx == 0 && this.dy == 0) {
            startTargetScroll(action);
        }
    }

    @Override
    public void b() {
        dy = 0;
        dx = 0;
        direction = null;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    /**
     * Stretches the linear time so the decelerating curve covers the distance: 500 px at 160 dpi
     * gives 79 ms, then ceil(79 / 0.3356) = 236 ms.
     */
    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(calculateTimeForDistance(dx) / 0.3356);
    }

    protected int calculateTimeForDistance( int dx) {
        // The absolute value gives both directions the same time. Ceil keeps any nonzero distance
        // at least 1 ms.
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }

    protected int getHorizontalSnapDirection() {
        // Reduces the x component to -1, 0 or 1. A null direction gives 0.
        return direction != null && direction.x != 0 ? (direction.x > 0 ? 1 : -1) : 0;
    }

    protected int getVerticalSnapDirection() {
        return direction != null && direction.y != 0 ? (direction.y > 0 ? 1 : -1) : 0;
    }

    protected void startTargetScroll(RecyclerView.N.zak action) {
        PointF vectorToSnapPos = d(i());
        // The existing comment covers a null or zero vector.
        if (vectorToSnapPos == null || (vectorToSnapPos.x == 0 && vectorToSnapPos.y == 0)) {
            // No scroll direction: jump to the target position and stop
            action.a(i());
            f();
            return;
        }
        a(vectorToSnapPos);
        // Kept so the later snap uses the same direction.
        direction = vectorToSnapPos;
        // A unit vector (0, 1) gives dy 10000, so each leg aims 10000 px along the vector.
        dx = (int) (vectorToSnapPos.x * 10000);
        dy = (int) (vectorToSnapPos.y * 10000);

        // 10000 px at 160 dpi gives 1563 ms.
        int time = calculateTimeForDistance(10000);
        // scroll 1.2 times the scaled direction vector at a linear rate
        int animDx = (int) (dx * 1.2f);
        int animDy = (int) (dy * 1.2f);
        // The animation covers 12000 px in 1875 ms. The counters reach zero after 10000 px, so the
        // next leg starts before this one stops.
        int animTime = (int) (time * 1.2f);
        action.a(animDx, animDy, animTime, linearInterpolator);
    }

    /**
     * Computes the distance required to bring the given view edges into the given box.
     *
     * @param snapPreference -1 to align with the start, 1 to align with the end,
     *                       or 0 to scroll only as far as needed
     * @return The pixels to scroll.
     */
    public int computeSnapDistance(int offset, int extend, int viewFix, int viewEdge, int snapPreference) {
        // Positive when the view's leading edge sits before the box start. With a box of 0..1000
        // and a view at 1100..1200, start is -1100 and end is -200.
        final int start = viewFix - offset;
        final int end = viewEdge - extend;
        switch (snapPreference) {
            case -1:
                return start;
            // A view already inside the box returns 0. If the view is taller than the box and
            // starts before it, start wins.
            case 0:
                if (start > 0) {
                    return start;
                }
                if (end < 0) {
                    return end;
                }
                return 0;
            case 1:
                return end;
            default:
                // Any value other than -1, 0 or 1 throws.
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }

    /**
     * <p>Calculates the vertical scroll amount necessary to bring the given view
     * into the scrollable area according to the snap preference.</p>
     *
     * <p>If currently vertical scrolling is not possible, this method will return 0.</p>
     *
     * @param targetView    The view that should be brought into the viewport
     * @return The vertical scroll amount necessary to bring the {@code targetView} into
     *         the viewport.
     */
    public int calculateVerticalSnapDistance(View targetView, int snapPreference) {
        final int dy;
        RecyclerView.pv4 layoutManager = e();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            dy = 0;
        } else {
            // The layout params must be of this type, or the cast throws. Margins count as part of
            // the view, so snapping aligns the outer margin edge.
            final RecyclerView.YJW params =
                    (RecyclerView.YJW) targetView.getLayoutParams();
            final int top = layoutManager.getDecoratedTop(targetView) - params.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(targetView)
                    + params.bottomMargin;
            // The target box is the content area inside the padding.
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();

            dy = computeSnapDistance(top, bottom, start, end, snapPreference);
        }
        return dy;
    }

    /**
     * <p>Calculates the horizontal scroll amount necessary to bring the given view
     * into the scrollable area according to the snap preference.</p>
     *
     * <p>If currently horizontal scrolling is not possible, this method will return 0.</p>
     * @param targetView    The view that should be brought into the viewport
     * @return The horizontal scroll amount necessary to bring the {@code targetView} into
     *         the viewport.
     */
    public int calculateHorizontalSnapDistance(View targetView, int snapPreference) {
        final int dx;
        RecyclerView.pv4 layoutManager = e();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            dx = 0;
        } else {
            final RecyclerView.YJW params =
                    (RecyclerView.YJW) targetView.getLayoutParams();
            final int left = layoutManager.getDecoratedLeft(targetView) -
                    params.leftMargin;
            final int right = layoutManager.getDecoratedRight(targetView)
                    + params.rightMargin;
            final int start = layoutManager.getPaddingLeft();
            final int end = layoutManager.getWidth() - layoutManager.getPaddingRight();

            dx = computeSnapDistance(left, right, start, end, snapPreference);
        }
        return dx;
    }

    private int computeScrollDelta(int prev, int orig) {
        int newVal = prev - orig;
        // A product of zero or less means the count reached zero or changed sign, so no distance
        // is left on this axis.
        if (prev * newVal <= 0) {
            // deltas have different signs or 0
            return 0;
        }
        return newVal;
    }
}
