package com;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.mobile.launcher.AppItem;
import com.mobile.launcher.AppShortcutCollector;
import com.mobile.launcher.IconCache;
import com.mobile.launcher.LauncherContract;
import com.mobile.launcher.LauncherDbHelper;
import com.mobile.launcher.SwipeToolItem;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the swipe panel's data: the launchable apps, the home apps, and the favourites and tools
 * stored through SFProvider. startLoader works on a thread of its own and binds the results to
 * the callbacks on the main thread.
 */
public class LM {

    /**
     * Receives the loaded lists on the main thread, in the order of the method names.
     */
    public interface Callbacks {
        void startBinding();

        void bindFavoriteApps(ArrayList<AppItem> list);

        void bindAllApps(ArrayList<AppItem> list);

        void bindTools(ArrayList<SwipeToolItem> list);

        void finishBinding();
    }

    /**
     * data holds every launchable app; apps the home (launcher) apps.
     */
    public static class AllAppsList {
        public ArrayList<AppItem> data = new ArrayList<>();
        public ArrayList<AppItem> apps = new ArrayList<>();
    }

    private static final int MAX_RECENT_TASKS = 8;

    private final Context context;
    private final IconCache iconCache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callbacks callbacks;
    private AllAppsList allAppsList = new AllAppsList();

    /**
     * @param dbHelper the helper of the items database; the lists are read through SFProvider,
     *                 which serves that same database.
     */
    public LM(Context context, LauncherDbHelper dbHelper) {
        this.context = context;
        this.iconCache = new IconCache(context);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void startLoader() {
        new Thread(() -> {
            AllAppsList list = loadAllApps();
            ArrayList<AppItem> favorites = loadFavoriteApps(context);
            ArrayList<SwipeToolItem> tools = loadTools(context);
            handler.post(() -> {
                allAppsList = list;
                callbacks.startBinding();
                callbacks.bindFavoriteApps(favorites);
                callbacks.bindAllApps(list.data);
                callbacks.bindTools(tools);
                callbacks.finishBinding();
            });
        }, "swipe-loader").start();
    }

    public AllAppsList getAllAppsList() {
        return allAppsList;
    }

    private AllAppsList loadAllApps() {
        AllAppsList list = new AllAppsList();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HashMap<Object, CharSequence> labelCache = new HashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            AppItem item = new AppItem(pm, info, iconCache, labelCache);
            item.label = item.getTitle();
            list.data.add(item);
        }
        AppShortcutCollector collector = new AppShortcutCollector(iconCache);
        collector.loadHomeApps(context);
        list.apps = collector.homeItems;
        return list;
    }

    /**
     * The most recent tasks, newest first.
     */
    public List<ActivityManager.RecentTaskInfo> loadRecentApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRecentTasks(MAX_RECENT_TASKS, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
    }

    /**
     * The stored favourite apps (item_type 1) in their order; rows whose intent does not parse
     * are skipped.
     */
    public static ArrayList<AppItem> loadFavoriteApps(Context context) {
        ArrayList<AppItem> list = new ArrayList<>();
        Cursor c = query(context, 1);
        while (c.moveToNext()) {
            AppItem item = new AppItem();
            try {
                item.launchIntent = Intent.parseUri(c.getString(c.getColumnIndex("item_intent")), 0);
            } catch (URISyntaxException e) {
                continue;
            }
            item.componentName = item.launchIntent.getComponent();
            item.label = c.getString(c.getColumnIndex("item_title"));
            byte[] icon = c.getBlob(c.getColumnIndex("icon_bitmap"));
            if (icon != null) {
                item.icon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            }
            list.add(item);
        }
        c.close();
        return list;
    }

    /**
     * The stored tools (item_type 2) in their order.
     */
    public static ArrayList<SwipeToolItem> loadTools(Context context) {
        ArrayList<SwipeToolItem> list = new ArrayList<>();
        Cursor c = query(context, 2);
        while (c.moveToNext()) {
            SwipeToolItem item = new SwipeToolItem();
            item.title = c.getString(c.getColumnIndex("item_title"));
            item.action = c.getString(c.getColumnIndex("item_intent"));
            list.add(item);
        }
        c.close();
        return list;
    }

    private static Cursor query(Context context, int itemType) {
        return context.getContentResolver().query(LauncherContract.ItemsUri.getContentUri(context), null,
                "item_type=?", new String[]{String.valueOf(itemType)}, "item_index");
    }

    public static ComponentName getComponentName(ResolveInfo info) {
        return new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
    }
}
