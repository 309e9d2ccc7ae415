package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * One item on the workspace: an app icon, a shortcut or a widget, where it stands and what it opens.
 */
public class ItemInfo {

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final long CONTAINER_DESKTOP = -100L;
    /** The screen of an item not placed yet. */
    public static final long NO_SCREEN = -1L;

    public long id = -1;
    public int itemType = ITEM_TYPE_APPLICATION;
    public long container = CONTAINER_DESKTOP;
    public long screenId;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public Intent intent;
    public int appWidgetId = -1;
    public ComponentName providerName;
    /** A shortcut's own icon. */
    public Bitmap iconBitmap;

    public ComponentName getTargetComponent() {
        return intent != null ? intent.getComponent() : providerName;
    }
}
