package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app that the home screen can start: its launch intent, label and icon.
 */
public class AppInfo extends ItemInfo {

    public Drawable icon;

    public AppInfo(ComponentName component, CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
        this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
