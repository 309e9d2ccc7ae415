/*
 * Upper-cases the text a view displays, using the device locale that was read once when the object
 * was built. Focus changes are ignored.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

	private Locale locale;

	public AllCapsTransformation(Context context) {
		locale = context.getResources().getConfiguration().locale;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		// A null source stays null. Any other CharSequence becomes a plain upper-cased String, so
		// spans are dropped.
		return (source != null) ? source.toString().toUpperCase(locale) : null;
	}

	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
							   Rect previouslyFocusedRect) {
	}
}
