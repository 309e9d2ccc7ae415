package com.mobile.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.LruCache;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads downloadable fonts from their font provider; the typefaces are cached by key and the
 * callbacks waiting on a key are kept under LOCK.
 */
class FontLoader {
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    static final Object LOCK = new Object();
    static final HashMap<String, ArrayList<BackgroundWorker.ResultConsumer<FontLoaderResult>>> CALLBACKS = new HashMap<>();

    /**
     * A loaded typeface (null on failure) and its result: 0 loaded, -1 no provider, -2 wrong
     * certificates, -3 no usable font.
     */
    static final class FontLoaderResult {
        final Typeface typeface;
        final int result;

        FontLoaderResult(Typeface typeface, int result) {
            this.typeface = typeface;
            this.result = result;
        }
    }

    static FontLoaderResult load(Context context, FontRequest request, int style) {
        FontsContractCompat.FontFamilyResult family;
        try {
            family = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontLoaderResult(null, -1);
        }
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return new FontLoaderResult(null, family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -3);
        }
        Typeface typeface = new ContentFontProvider().query(context, null, family.getFonts(), style);
        return new FontLoaderResult(typeface, typeface != null ? 0 : -3);
    }
}
