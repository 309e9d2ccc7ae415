package com.mobile.launcher;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the install prompt shows it.
 */
public class AppPackageInfo {

    private final Drawable icon;
    private final CharSequence label;
    private final long size;

    public AppPackageInfo(Drawable icon, CharSequence label, long size) {
        this.icon = icon;
        this.label = label;
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getLabel() {
        return label;
    }

    /**
     * The size of the app's APK in bytes (the install prompt grades the app by it).
     */
    public long getInstallTime() {
        return size;
    }
}
