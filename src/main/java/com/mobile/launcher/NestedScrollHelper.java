/*
 * Carries out the nested-scrolling protocol for one view. It finds and remembers an ancestor that
 * accepts a nested scroll, then forwards scroll, pre-scroll and fling events to it through
 * ViewParentCompat. The accepting ancestor is stored per scroll type, so touch and non-touch
 * scrolls can run side by side. startNestedScroll must record a parent before any dispatch call
 * reaches anyone, and stopNestedScroll notifies that parent and forgets it. While nested scrolling
 * is disabled, every dispatch returns false.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedScrollHelper {
    private final View view;
    private boolean nestedScrollingEnabled;
    private ViewParent touchParent;
    private ViewParent nonTouchParent;
    private int[] tmpOffset;
    public NestedScrollHelper(View view) {
        this.view = view;
    }
    public void setNestedScrollingEnabled(boolean enabled) {
        // An ongoing nested scroll is ended through the view before the flag changes.
        if (nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        nestedScrollingEnabled = enabled;
    }
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(0);
    }
    public boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }
    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, 0);
    }
    public boolean startNestedScroll(int axes, int type) {
        // An already accepted scroll of this type returns true without asking the ancestors again.
        if (hasNestedScrollingParent(type)) return true;
        if (isNestedScrollingEnabled()) {
            ViewParent p = view.getParent();
            View child = view;
            // Walks up from the direct parent, with child always being the asked ancestor's direct
            // child on the path to the view. For a view inside a FrameLayout inside a
            // CoordinatorLayout, the FrameLayout is asked with the view as child, then the
            // CoordinatorLayout with the FrameLayout as child.
            while (p != null) {
                if (ViewParentCompat.onStartNestedScroll(p, child, view, axes,
                        type)) {
                    // Types other than 0 and 1 are not recorded, so later dispatches for them find
                    // no parent and return false.
                    setParentForType(type, p);
                    ViewParentCompat.onNestedScrollAccepted(p, child, view, axes, type);
                    return true;
                }
                // A parent that is not a View keeps the previous child.
                if (p instanceof View) child = (View) p;
                p = p.getParent();
            }
        }
        return false;
    }
    public void stopNestedScroll() {
        stopNestedScroll(0);
    }
    public void stopNestedScroll(int type) {
        final ViewParent parent = getParentForType(type);
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, view, type);
            setParentForType(type, null);
        }
    }
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            // Only non-zero movement is reported; all-zero deltas reset the offset and return
            // false.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                // The offset ends up holding how far the view moved in its window while the parent
                // handled the scroll. A top of 300 before and 280 after gives -20.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                if (consumed == null) {
                    // A caller passing null for consumed gets a lazily created scratch array that
                    // is reused, so no array is allocated per event.
                    if (tmpOffset == null) {
                        tmpOffset = new int[2];
                    }
                    consumed = tmpOffset;
                }
                // The array is cleared first so that it holds only what the parent takes. With dy
                // 30 and the parent taking 10, consumed[1] becomes 10 and the method returns true.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (isNestedScrollingEnabled()) {
            // Flings always go to the touch-type parent.
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled()) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }
        return false;
    }
    // type 0 is touch scrolling, type 1 is non-touch scrolling
    private ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
            default:
                return null;
        }
    }
    /**
     * Any other type is silently ignored.
     */
    private void setParentForType(int type, ViewParent p) {
        switch (type) {
            case 0:
                touchParent = p;
                break;
            case 1:
                nonTouchParent = p;
                break;
        }
    }
}
