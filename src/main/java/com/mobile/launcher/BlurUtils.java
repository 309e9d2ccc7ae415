package com.mobile.launcher;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

/**
 * The blurred app-icon background of the unlock screen, and the usage-access checks the app lock
 * depends on.
 */
public class BlurUtils {

    /**
     * Side of a blurred bitmap against its source: 1/8, enlarged with filtering when drawn.
     */
    private static final int SCALE = 8;

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True when a settings screen for usage access exists on the device.
     */
    public static boolean isUsageAccessSupported(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * The drawable drawn over the whole size of the view.
     */
    public static Bitmap createGroupBackground(Drawable drawable, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap blurBitmap(Bitmap bitmap) {
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void applyBlurBackground(Activity activity, Bitmap bitmap, View view) {
        BitmapDrawable background = new BitmapDrawable(activity.getResources(), bitmap);
        background.setFilterBitmap(true);
        view.setBackground(background);
    }
}
