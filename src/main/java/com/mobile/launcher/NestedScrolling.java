package com.mobile.launcher;

/**
 * Minimal nested-scrolling contract: a stop call and an enabled query.
 */
public interface NestedScrolling {

    void stopNestedScroll();

    /**
     * @return true if nested scrolling is enabled
     */
    boolean isNestedScrollingEnabled();
}
