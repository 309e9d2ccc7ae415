/*
 * Resolves launcher icons and labels for activities at the device's large-icon density, and caches
 * one label and bitmap per component. getIcon loads an activity's icon resource from its
 * application's resources through getIconForDensity. When the package or the resource can't be
 * found, it falls back to the system default app icon. applyLabelAndIcon holds a lock on the cache
 * map and fills an AppItem from an entry that lookupCacheEntry builds once per component and then
 * reuses. Labels can also be shared across calls through a label map the caller supplies.
 */
package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.LM;

import java.util.HashMap;

public class IconCache {
    private final HashMap<ComponentName, CacheEntry> cache;
    private final Context context;
    private final PackageManager packageManager;
    private final Bitmap defaultIcon;
    /**
     * Density from getLauncherLargeIconDensity; every drawable lookup in this class uses it, so
     * icons load at launcher-large size.
     */
    private int iconDensity;

    public IconCache(Context context) {
        cache = new HashMap<>(50);
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        this.context = context;
        packageManager = context.getPackageManager();
        iconDensity = activityManager.getLauncherLargeIconDensity();
        // Runs last because createDefaultIcon goes through getDefaultIcon, which reads
        // iconDensity, and that field must already be set.
        defaultIcon = createDefaultIcon();
    }


    public Drawable getDefaultIcon() {
        return getIconForDensity(Resources.getSystem(),
                android.R.mipmap.sym_def_app_icon);
    }

    public Drawable getIconForDensity(Resources resources, int id) {
        Drawable icon = null;
        try {
            // A missing resource is swallowed here and then handled by the null check below, which
            // returns the default icon instead.
            icon = resources.getDrawableForDensity(id, iconDensity);
        } catch (Resources.NotFoundException e) {
        }
        if (icon == null) {
            icon = getDefaultIcon();
        }
        return icon;
    }


    public Drawable getIcon(ResolveInfo info) {
        return getIcon(info.activityInfo);
    }


    public Drawable getIcon(ActivityInfo info) {
        Resources resources = null;
        try {
            resources = packageManager
                    .getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (resources != null) {
            int id = info.getIconResource();
            // An id of zero means the activity declares no icon resource, so control falls through
            // to the default icon.
            if (id != 0) {
                return getIconForDensity(resources, id);
            }
        }
        return getDefaultIcon();
    }

    private Bitmap createDefaultIcon() {
        final Drawable icon = getDefaultIcon();
        // Math.max guards against drawables with no intrinsic size (reported as -1), which
        // createBitmap would reject, so the bitmap is at least 1x1.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(
                        icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    public void applyLabelAndIcon(AppItem item, ResolveInfo info,
                                  HashMap<Object, CharSequence> labelCache) {
        // Lookup and insertion happen under the same lock, so concurrent callers never build two
        // entries for one component in the unsynchronized HashMap.
        synchronized (cache) {
            CacheEntry entry = lookupCacheEntry(item.componentName, info,
                    labelCache);
            item.title = entry.label;
            item.icon = entry.icon;
        }
    }

    private CacheEntry lookupCacheEntry(ComponentName cn, ResolveInfo info,
                                        HashMap<Object, CharSequence> labelCache) {
        CacheEntry entry = cache.get(cn);
        if (entry == null) {
            entry = new CacheEntry();
            // The entry is stored before it is filled, so any later call for the same component
            // returns it without reloading the label or icon.
            cache.put(cn, entry);
            final ComponentName key = LM.getComponentName(info);
            // A label already in the caller's map is reused instead of calling loadLabel, and a
            // freshly loaded label is written back so later lookups can share it.
            if (labelCache != null && labelCache.containsKey(key)) {
                entry.label = labelCache.get(key).toString();
            } else {
                entry.label = info.loadLabel(packageManager).toString();
                if (labelCache != null) {
                    labelCache.put(key, entry.label);
                }
            }
            if (entry.label == null) {
                entry.label = info.activityInfo.name;
            }

            // The drawable is converted to a bitmap by BitmapUtils.createIconBitmap, and that
            // bitmap is what gets cached and handed to AppItem.
            entry.icon = BitmapUtils.createIconBitmap(getIcon(info),
                    context);
        }
        return entry;
    }

    static class CacheEntry {
        public Bitmap icon;
        public String label;

        private CacheEntry() {
        }
    }
}
