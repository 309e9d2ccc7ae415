/*
 * Collects the device's HOME-category activities as AppItem objects, keeping at most one item per
 * component in homeItems. loadHomeApps queries PackageManager and feeds each result through
 * addItem, which checks containsComponent before adding. The page, pinned and hidden lists are not
 * filled by any code here.
 */
package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class AppShortcutCollector {
    public ArrayList<AppItem> firstPage = new ArrayList<>(42);
    public ArrayList<AppItem> hiddenItems = new ArrayList<>();
    public ArrayList<AppItem> homeItems = new ArrayList<>();
    private IconCache itemHelper;
    public ArrayList<AppItem> pinnedItems = new ArrayList<>();
    public ArrayList<AppItem> secondPage = new ArrayList<>(42);

    public AppShortcutCollector(IconCache itemHelper) {
        this.itemHelper = itemHelper;
    }

    public void addItem(AppItem item) {
        // Duplicates are decided by ComponentName equality, so a second resolve entry for the same
        // activity is dropped.
        if (!containsComponent(this.homeItems, item.componentName)) {
            this.homeItems.add(item);
        }
    }

    public void loadHomeApps(Context context) {
        List<ResolveInfo> homeActivities = queryHomeActivities(context);
        if (homeActivities.size() > 0) {
            for (ResolveInfo info : homeActivities) {
                // No label cache is passed, so IconCache receives null.
                addItem(new AppItem(context.getPackageManager(), info, this.itemHelper, null));
            }
        }
    }

    /**
     * Returns false for a null list or a null component. It skips null items and items without a
     * component.
     */
    private static boolean containsComponent(ArrayList<AppItem> appItems, ComponentName component) {
        if (appItems != null) {
            int count = appItems.size();
            for (int i = 0; i < count; i++) {
                AppItem appItem = appItems.get(i);
                if (appItem != null && appItem.componentName != null && appItem.componentName.equals(component)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<ResolveInfo> queryHomeActivities(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. A null result becomes an empty list so
        // callers can iterate without checking.
        List<ResolveInfo> homeActivities = pm.queryIntentActivities(intent, 65536);
        return homeActivities == null ? new ArrayList<>() : homeActivities;
    }
}
