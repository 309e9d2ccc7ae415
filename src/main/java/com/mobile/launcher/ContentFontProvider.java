package com.mobile.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A class for supporting downloaded fonts.
 */
class ContentFontProvider extends TypefaceProvider {

    /**
     * Resolves the descriptor to a path through its /proc/self/fd link. Returns null for anything
     * that is not a regular file, or on any errno.
     */
    private File getFile(ParcelFileDescriptor parcelFileDescriptor) {
        try {
            String path = "/proc/self/fd/" + parcelFileDescriptor.getFd();
            path = Os.readlink(path);
            if (OsConstants.S_ISREG(Os.stat(path).st_mode)) {
                return new File(path);
            }
            return null;
        } catch (ErrnoException e) {
            return null;
        }
    }

    /**
     * Resolves the Typeface that has the best matching font for the given arguments.
     * Returns null if no font is given or the font cannot be read.
     */
    @Override
    public Typeface query(Context context,CancellationSignal cancellationSignal,FontInfo fonts[], int fontQuality) {
        try {
            // fonts must be non-null; an empty array yields null.
            if (fonts.length < 1) {
                return null;
            }
            final FontInfo bestFont = findBestFont(fonts, fontQuality);
            final ContentResolver resolver = context.getContentResolver();
            // try-with-resources closes the descriptor once the typeface is built or reading
            // fails.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(bestFont.getUri(), "r",
                    cancellationSignal)) {
                final File file = getFile(pfd);
                // Loading by path is preferred; otherwise the font is streamed from the open
                // descriptor.
                if (file != null && file.canRead()) {
                    return Typeface.createFromFile(file);
                }
                try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                    return super.createFromInputStream(context, fis);
                }
            }
        } catch (IOException e) {
            // the font could not be read; fall through to null
        }
        return null;
    }
}
