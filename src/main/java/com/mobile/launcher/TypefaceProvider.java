package com.mobile.launcher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a typeface from the fonts a font provider returned, picking the one closest to the asked
 * style.
 */
abstract class TypefaceProvider {

    /**
     * Reads the weight and the italic flag of a font entry.
     */
    interface TypefaceEntryCallback {
        int getWeight(Object fontInfo);

        boolean isItalic(Object fontInfo);
    }

    public abstract Typeface query(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int fontQuality);

    /**
     * The font nearest the style's weight (400, or 700 when bold), an italic mismatch counting
     * less than one weight step.
     */
    protected FontInfo findBestFont(FontInfo[] fonts, int style) {
        TypefaceEntryCallback entry = new FontEntryCallback(this);
        int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontInfo best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int diff = Math.abs(entry.getWeight(font) - weight) * 2 + (entry.isItalic(font) == italic ? 0 : 1);
            if (best == null || diff < bestDiff) {
                best = font;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Copies the stream to a file in the cache folder, loads the typeface from it and deletes it.
     * Returns null when the copy fails.
     */
    protected Typeface createFromInputStream(Context context, InputStream is) {
        File file = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + Thread.currentThread().getId());
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }
}
