/*
 * Animates between two ARGB colors by blending in linear light. Each RGB channel is raised to the
 * power 2.2, mixed by the fraction and raised to 1/2.2 again, while alpha is mixed directly. It
 * keeps no state, so one shared instance serves every caller.
 */
package com.mobile.launcher;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {

    private static final GammaColorEvaluator sInstance = new GammaColorEvaluator();

    public static GammaColorEvaluator getInstance() {
        return sInstance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        float startAlpha = (startColor >> 24 & 255) / 255.0f;
        int endColor = (Integer) endValue;
        float endAlpha = (endColor >> 24 & 255) / 255.0f;

        // For example, channel 128 becomes 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22.
        float startRed = (float) Math.pow((startColor >> 16 & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow((startColor >> 8 & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow((endColor >> 16 & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow((endColor >> 8 & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);

        // 0.4545… is 1/2.2, which undoes the earlier power. Halfway between 0 and 255 gives a
        // linear 0.5, and 0.5^(1/2.2) × 255 ≈ 186, which is brighter than a plain average of 128.
        float mixedRed = (float) Math.pow((startRed + ((endRed - startRed) * fraction)),
            0.45454545454545453d) * 255.0f;
        float mixedGreen = (float) Math.pow((startGreen + ((endGreen - startGreen) * fraction)),
            0.45454545454545453d) * 255.0f;
        float mixedBlue = (float) Math.pow((startBlue + ((endBlue - startBlue) * fraction)),
            0.45454545454545453d) * 255.0f;
        float mixedAlpha = ((endAlpha - startAlpha) * fraction) + startAlpha;

        // The packed channels only stay within 0..255, and so do not overlap, while fraction stays
        // within 0..1.
        int finalRed = Math.round(mixedRed) << 16;
        int finalAlpha = Math.round(mixedAlpha * 255.0f) << 24;
        int finalGreen = Math.round(mixedGreen) << 8;
        int finalColor = finalAlpha | finalRed | finalGreen | Math.round(mixedBlue);
        return finalColor;
    }
}
