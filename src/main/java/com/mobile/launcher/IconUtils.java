/*
 * Turns app icons and drawables into bitmaps. API 26 and newer are handed to IconUtilsApi26, older
 * versions are handled here, and null is returned whenever no bitmap can be produced.
 */
package com.mobile.launcher;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class IconUtils {
    
    public static Bitmap getAppIcon(PackageManager pm, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return IconUtilsApi26.getAppIcon(pm, packageName);
        } else {
            try {
                // A non-bitmap icon or an unknown package throws; the exception is logged and null
                // is returned.
                return ((BitmapDrawable) pm.getApplicationIcon(packageName)).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return IconUtilsApi26.drawableToBitmap(drawable);
        } else {
            try {
                // Older versions only unwrap a BitmapDrawable, and any other drawable gives null.
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
