package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Intent;

/**
 * One item on the workspace: an app icon or a widget, where it stands and what it opens.
 */
public class ItemInfo {

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final long CONTAINER_DESKTOP = -100L;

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

    public ComponentName getTargetComponent() {
        return intent != null ? intent.getComponent() : providerName;
    }
}
