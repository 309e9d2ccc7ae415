package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Icon bitmaps at the launcher's icon size.
 */
public class BitmapUtils {

    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        return Bitmap.createScaledBitmap(IconUtilsApi26.drawableToBitmap(icon), size, size, true);
    }
}
