package com.mobile.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * A widget provider with its size in workspace cells.
 */
public class LauncherAppWidgetProviderInfo {

    /** One workspace cell, in dp. */
    static final int CELL_DP = 70;

    public final AppWidgetProviderInfo info;
    public final int minSpanX;
    public final int minSpanY;

    private LauncherAppWidgetProviderInfo(AppWidgetProviderInfo info, int minSpanX, int minSpanY) {
        this.info = info;
        this.minSpanX = minSpanX;
        this.minSpanY = minSpanY;
    }

    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        float density = context.getResources().getDisplayMetrics().density;
        int cell = Math.round(CELL_DP * density);
        return new LauncherAppWidgetProviderInfo(info,
                Math.max(1, (info.minWidth + cell - 1) / cell), Math.max(1, (info.minHeight + cell - 1) / cell));
    }
}
