package com.mobile.launcher.widget;

import com.mobile.launcher.ItemInfo;
import com.mobile.launcher.LauncherAppWidgetProviderInfo;

/**
 * A widget waiting to be placed on the workspace.
 */
public class PendingAddWidgetInfo extends ItemInfo {

    public final LauncherAppWidgetProviderInfo info;
    public final int minSpanX;
    public final int minSpanY;

    public PendingAddWidgetInfo(LauncherAppWidgetProviderInfo info) {
        this.info = info;
        this.itemType = ITEM_TYPE_APPWIDGET;
        this.providerName = info.info.provider;
        this.minSpanX = info.minSpanX;
        this.minSpanY = info.minSpanY;
        this.spanX = minSpanX;
        this.spanY = minSpanY;
    }
}
