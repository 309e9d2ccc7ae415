package com.mobile.launcher;

/**
 * The owner of the animations that AlphaUpdateListener and ScaleUpdateListener apply to a view.
 * No member of it is called.
 */
interface AnimationHost {
}
