/*
 * Sorts files by their name endings and gets an app icon as a Bitmap from an APK archive, which
 * need not be installed. loadApkIcon reads the archive's package info and points its
 * ApplicationInfo at the archive path. It then loads the icon drawable and turns it into a Bitmap.
 * Adaptive icons are flattened by drawing the background and then the foreground onto a new
 * bitmap. If the archive can't be parsed, the app's own launcher mipmap is returned instead.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.io.File;

public class ApkFileUtils {

    /**
     * The ending test is case-sensitive on the name FileNameUtils returns, so a name ending in
     * ".APK" does not match.
     */
    public static boolean isApk(File file) {
        return FileNameUtils.getFileName(file).endsWith(".apk");
    }

    /**
     * Accepts both ".tmp" and ".temp" endings, using the same case-sensitive test as isApk.
     */
    public static boolean isTempFile(File file) {
        String suffix = FileNameUtils.getFileName(file);
        return (suffix.endsWith(".tmp") ||
            suffix.endsWith(".temp"));
    }

    public static boolean isLogFile(File file) {
        String suffix = FileNameUtils.getFileName(file);
        return (suffix.endsWith(".log"));
    }

    /**
     * 加载 Apk 应用图标。
     *
     * @return Apk 文件图标；无法解析 Apk 时返回默认启动图标，图标类型不支持时返回空。
     */
    public static Bitmap loadApkIcon(Context context, File file) {
        Bitmap icon;

        String apkFilePath = file.getAbsolutePath();
        PackageManager packageManager = context.getPackageManager();

        // getPackageArchiveInfo returns null when the file can't be parsed as a package, and that
        // case falls back to the launcher icon below.
        PackageInfo packageInfo = context.getPackageManager()
            .getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null) {
            icon = BitmapFactory.decodeResource(context.getResources(), AppResources3.MipmapRes.ic_launcher);
            return icon;
        }

        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo == null) {
            icon = BitmapFactory.decodeResource(context.getResources(), AppResources3.MipmapRes.ic_launcher);
            return icon;
        }

        // An archive that is not installed has no resource paths in its ApplicationInfo, so
        // loadIcon needs these set to read the icon from the file itself.
        appInfo.sourceDir = apkFilePath;
        appInfo.publicSourceDir = apkFilePath;

        Drawable drawable = appInfo.loadIcon(packageManager);

        // Before API 26 only BitmapDrawable icons are supported, so any other drawable type
        // yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (drawable instanceof BitmapDrawable) {
                icon = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) drawable;
                // LayerDrawable draws its layers in array order, so the foreground is painted over
                // the background.
                Drawable[] drawables = {adaptiveIconDrawable.getBackground(), adaptiveIconDrawable.getForeground()};
                LayerDrawable layerDrawable = new LayerDrawable(drawables);

                // 创建一个位图，用于绘制 LayerDrawable
                icon = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                // A drawable's bounds start empty, so without setBounds the draw call would paint
                // nothing; here the bounds cover the whole bitmap.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
            } else {
                icon = null;
            }
        } else {
            icon = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        }

        return icon;
    }

}
