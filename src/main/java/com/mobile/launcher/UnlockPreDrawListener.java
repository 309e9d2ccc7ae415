/*
 * One-shot pre-draw hook that UnlockPage.showAppInfo registers to swap its plain app-icon
 * background for a blurred one once the layout is measured.
 */
package com.mobile.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class UnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final UnlockPage page;
	final Drawable icon;

	UnlockPreDrawListener(UnlockPage page, Drawable icon) {
		this.page = page;
		this.icon = icon;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first so the blur is built once, not before every frame.
		page.unlockLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		page.unlockLayout.buildDrawingCache();

		// The icon and the laid-out layout go into a background bitmap, which is blurred and then
		// applied to the layout.
		Bitmap bgBlur = BlurUtils.createGroupBackground(icon, page.unlockLayout);
		Bitmap bgScaleBlur = BlurUtils.blurBitmap(bgBlur);

		BlurUtils.applyBlurBackground(page.activity, bgScaleBlur, page.unlockLayout);
		// Returning true lets this frame draw.
		return true;
	}
}
