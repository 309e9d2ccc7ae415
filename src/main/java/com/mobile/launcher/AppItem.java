/*
 * Represents one launcher entry and moves it to and from the launcher's items content provider.
 * The ResolveInfo constructor builds a launch intent for the activity and records the system-app
 * flag bits and the first-install time from PackageManager. It then lets IconCache fill in the
 * label and icon. toContentValues turns the item into a row keyed by its intent URI string, which
 * insertInto bulk-writes. deleteByIntent removes rows by that URI string and deleteByType removes
 * them by type 1.
 */
package com.mobile.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.util.HashMap;

public class AppItem extends BaseItem {
    public boolean checked;
    public ComponentName componentName;
    long firstInstallTime;
    /**
     * Bit 1 means not a system app, and bit 2 is only set together with bit 1. For example,
     * application flags 128 give 3, while flags 1 or 129 give 0.
     */
    int flags = 0;
    public Bitmap icon;
    public Intent launchIntent;
    private int itemType;
    public boolean pinned;
    private int position;
    String title;
    private String uri;

    public AppItem() {
        this.type = 1;
    }

    /**
     * Type 3 entries carry only the stored item fields, and their componentName and launchIntent
     * stay null. The intent-based methods below dereference launchIntent, so they cannot be used
     * on these entries.
     */
    public AppItem(int itemType, String title, String uri, int position) {
        this.type = 3;
        this.itemType = itemType;
        this.title = title;
        this.uri = uri;
        this.position = position;
    }

    public AppItem(PackageManager pm, ResolveInfo info, IconCache itemHelper, HashMap<Object, CharSequence> labelCache) {
        String packageName = info.activityInfo.applicationInfo.packageName;
        this.componentName = new ComponentName(packageName, info.activityInfo.name);
        // Runs before the package lookup, so launchIntent exists and type is 1 even if that lookup
        // fails.
        initLauncherIntent(this.componentName);
        try {
            int appFlags = pm.getApplicationInfo(packageName, 0).flags;
            // Not a system app; 128 marks an updated system app
            if ((appFlags & 1) == 0) {
                this.flags |= 1;
                if ((appFlags & 128) != 0) {
                    this.flags |= 2;
                }
            }
            this.firstInstallTime = pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        itemHelper.applyLabelAndIcon(this, info, labelCache);
    }

    public int getItemType() {
        return this.itemType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUri() {
        return this.uri;
    }

    public int getPosition() {
        return this.position;
    }

    private void initLauncherIntent(ComponentName componentName) {
        this.launchIntent = new Intent("android.intent.action.MAIN");
        this.launchIntent.addCategory("android.intent.category.LAUNCHER");
        this.launchIntent.setComponent(componentName);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        this.launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        this.type = 1;
    }

    public int deleteByIntent(Context ctx) {
        // Matches rows by exact string, so it removes only rows whose item_intent equals toUri(0)
        // of this launch intent, and it returns the deleted count.
        return ctx.getContentResolver().delete(LauncherContract.ItemsUri.getContentUri(ctx), "item_intent=?", new String[]{this.launchIntent.toUri(0)});
    }

    public int deleteByType(Context ctx) {
        // Removes every row with item_type 1, not just this item's row.
        return ctx.getContentResolver().delete(LauncherContract.ItemsUri.getContentUri(ctx), "item_type=?", new String[]{String.valueOf(1)});
    }

    /**
     * Mutates fixed_it: it gets this item's component and the launch flags, and its URI string is
     * what gets stored. Returns null when any step throws, including a null label, so callers
     * filling the array for insertInto must handle null.
     */
    public ContentValues toContentValues(Context ctx, int pos, Intent fixed_it, PackageManager pm) {
        fixed_it.setComponent(this.launchIntent.getComponent());
        fixed_it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            Bitmap bitmap = IconUtils.getAppIcon(pm, this.launchIntent.getComponent().getPackageName());
            ContentValues cv = new ContentValues();
            cv.put("item_title", this.label.toString());
            cv.put("item_intent", fixed_it.toUri(0));
            cv.put("item_index", Integer.valueOf(pos));
            cv.put("item_type", Integer.valueOf(1));
            cv.put("icon_type", Integer.valueOf(1));
            cv.put("icon_bitmap", flattenBitmap(bitmap));
            return cv;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void insertInto(Context ctx, ContentValues[] cv) {
        ctx.getContentResolver().bulkInsert(LauncherContract.ItemsUri.getContentUri(ctx), cv);
    }
}
