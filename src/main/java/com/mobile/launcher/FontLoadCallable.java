/*
 * Runs a font request on whatever thread calls this Callable and, when a typeface comes back,
 * stores it in FontLoader's shared typeface cache under the given key before returning the full
 * result.
 */
package com.mobile.launcher;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

final class FontLoadCallable implements Callable<FontLoader.FontLoaderResult> {
    final Context context;
    final FontRequest fontRequest;
    final String cacheKey;
    final int timeoutMs;

    FontLoadCallable(Context context, FontRequest fontRequest, int timeoutMs, String cacheKey) {
        this.context = context;
        this.fontRequest = fontRequest;
        this.timeoutMs = timeoutMs;
        this.cacheKey = cacheKey;
    }

    public FontLoader.FontLoaderResult call() throws Exception {
        return this.loadFont();
    }

    public FontLoader.FontLoaderResult loadFont() throws Exception {
        FontLoader.FontLoaderResult result = FontLoader.load(this.context, this.fontRequest, this.timeoutMs);
        // A null typeface leaves the cache untouched, but the result is still returned for the
        // caller to inspect.
        if (result.typeface != null) {
            FontLoader.typefaceCache.put(this.cacheKey, result.typeface);
        }

        return result;
    }
}
