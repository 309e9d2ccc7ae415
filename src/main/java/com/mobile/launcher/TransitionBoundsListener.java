/*
 * Animator listener tied to a BoundsTransition and one of its ViewBounds. It overrides no
 * callbacks, so every animator event falls through to the adapter's empty defaults.
 */
package com.mobile.launcher;

import android.animation.AnimatorListenerAdapter;

class TransitionBoundsListener extends AnimatorListenerAdapter {
	private BoundsTransition.ViewBounds mViewBounds;
	final BoundsTransition bounds;
	final BoundsTransition.ViewBounds owner;

	TransitionBoundsListener(BoundsTransition transition, BoundsTransition.ViewBounds viewBounds) {
		this.bounds = transition;
		this.owner = viewBounds;
		this.mViewBounds = viewBounds;
	}

}
