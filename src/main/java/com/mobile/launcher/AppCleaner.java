/*
 * Finds user apps and their memory use for a cleaning screen, and frees memory by killing
 * background processes. scanRunningApps starts from getRunningProcesses, which lists other apps'
 * non-system processes with private dirty memory in bytes and merges neighbouring entries that
 * share a uid. When that list is empty, it picks random installed apps from getInstalledApps and
 * uses their APK sizes as the memory figure. freedMemoryOf kills each named process through
 * killBackgroundProcess and adds up the rise in available memory that measureFreedByKill sees
 * around each kill. getInstalledApps and getLauncherApps build sorted AppInfo2 lists from the
 * package manager and share the label, icon, size and time helpers.
 */
package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.jaredrummler.android.processes.AndroidProcesses;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AppCleaner {
    /**
     * Returns the process list with its memory total in megabytes, rounded half-up to two places.
     * For example, 3,670,016 bytes gives 3.5, and a fallback that picks nothing gives 0.0.
     */
    public static ProcessSnapshot scanRunningApps(Context context) {
        List<AppProcessInfo> list;
        double percent;

        // Running byte total over the listed entries. In the fallback branch it sums APK file
        // sizes rather than process memory.
        long allMarknWithOutSelected = 0L;
        list = getRunningProcesses(context);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                allMarknWithOutSelected += list.get(i).getMemory();
            }
            percent = new BigDecimal((double) allMarknWithOutSelected / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            // no running processes found: fall back to a random handful of installed apps
            List<AppInfo2> runningApps = AppCleaner.getInstalledApps(context);
            ArrayList<AppInfo2> pickedApps = new ArrayList<>();
            // A set, so a repeated draw collapses: drawing 5 indices with one repeat yields 4
            // apps, and never more apps than the list holds.
            HashSet<Integer> pickedIndices = new HashSet<>();
            Random rand = new Random();
            // Draws between 3 and 8 indices; none are drawn if no installed app qualified.
            int min = rand.nextInt(6) + 3;
            for (int i = 0; i < min && !runningApps.isEmpty(); i++) {
                pickedIndices.add(rand.nextInt(runningApps.size()));
            }
            for (Integer index : pickedIndices) {
                allMarknWithOutSelected += runningApps.get(index).getSize();
                pickedApps.add(runningApps.get(index));
            }
            // The picked apps are converted so the snapshot holds AppProcessInfo elements
            // whichever branch ran.
            list = toProcessItems(pickedApps);
            percent = new BigDecimal((double) allMarknWithOutSelected / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        ProcessSnapshot processSnapshot = new ProcessSnapshot(list, percent);
        return processSnapshot;
    }

    /**
     * Kills each named process in turn and returns the summed bytes that measureFreedByKill
     * reports; an empty set gives 0. Each figure is a difference in availMem, so memory released
     * or taken by anything else during a kill is counted too.
     */
    public static long freedMemoryOf(Context context, Set<String> strings) {
        long marking = 0L;
        Iterator it = strings.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            long memoryBefore = measureFreedByKill(context, next);
            marking += memoryBefore;
        }
        return marking;
    }


    /**
     * 获取系统中已安装的应用列表
     */
    public static List<AppInfo2> getInstalledApps(Context mContext) {
        List<PackageInfo> packageInfos = getInstalledPackages(mContext);
        // The result is sorted by AppInfo2's own natural ordering before it is returned.
        List<AppInfo2> appInfos = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            AppInfo2 appInfo = new AppInfo2();
            ApplicationInfo app2Info = packageInfo.applicationInfo;

            // skip this app itself, disabled apps and system apps
            if (packageInfo.packageName.equals(AppUtils.getAppPackageName())) {
            } else if (isAppDisabled(mContext, packageInfo.packageName)) {
            } else if (isSystemApp(app2Info)) {
            } else {
                // Size is the APK file length and install time is the APK's modification time;
                // each is 0 when the file can't be read.
                appInfo.setPackageInfo(packageInfo)
                        .setPackageName(packageInfo.packageName)
                        .setName(getAppLabel(mContext, app2Info))
                        .setIcon(getAppIcon(mContext, packageInfo.packageName))
                        .setSystem(false)
                        .setSize(getApkSize(app2Info))
                        .setInstallTime(getLastModified(app2Info));
                appInfos.add(appInfo);
            }

        }
        // 排序
        Collections.sort(appInfos);
        return appInfos;
    }

    /**
     * 获取有启动图标的应用列表
     */
    public static List<AppInfo2> getLauncherApps(Context mContext) {

        // Asks for every activity that answers MAIN with the LAUNCHER category, so a package with
        // several such activities appears once per activity here.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> mInstalledAppActivityInfoList = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
        List<AppInfo2> mCommonUseApplicationList = new ArrayList<>();
        // Keyed by package name so those duplicates collapse into one entry, with the last one
        // resolved winning.
        HashMap<String, AppInfo2> mCommonHashMap = new HashMap<>();
        for (ResolveInfo res : mInstalledAppActivityInfoList) {
            PackageInfo packageInfo = null;
            try {
                // A package that can't be resolved is skipped rather than failing the whole list.
                packageInfo = mContext.getPackageManager().getPackageInfo(res.activityInfo.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (packageInfo == null)
                    continue;
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            AppInfo2 appInfo = new AppInfo2();
            ApplicationInfo app2Info = packageInfo.applicationInfo;
            // skip this app itself and disabled apps
            if (packageInfo.packageName.equals(AppUtils.getAppPackageName())) {
            } else if (isAppDisabled(mContext, packageInfo.packageName)) {
            } else {
                appInfo.setPackageInfo(packageInfo)
                        .setPackageName(packageInfo.packageName)
                        .setName(getAppLabel(mContext, app2Info))
                        .setIcon(getAppIcon(mContext, packageInfo.packageName))
                        .setSystem(isSystemApp(app2Info))
                        .setSize(getApkSize(app2Info))
                        .setInstallTime(getLastModified(app2Info));
                mCommonHashMap.put(appInfo.getPackageName(), appInfo);

            }
        }

        // HashMap iteration order is arbitrary, so the copied list is sorted afterwards to give a
        // fixed order.
        for (String mCommonapp : mCommonHashMap.keySet()) {
            mCommonUseApplicationList.add(mCommonHashMap.get(mCommonapp));
        }
        // 排序
        Collections.sort(mCommonUseApplicationList);
        return mCommonUseApplicationList;
    }

    /**
     * Maps each picked app to a process entry, carrying its APK size as the memory value and its
     * selected and system flags unchanged.
     */
    private static List<AppProcessInfo> toProcessItems(ArrayList<AppInfo2> copy) {
        List<AppProcessInfo> processItems = new ArrayList<>();
        for (AppInfo2 item : copy) {
            AppProcessInfo info = new AppProcessInfo();
            info.setAppName(item.getName());
            info.setIcon(item.getIcon());
            info.setProcessName(item.getPackageName());
            info.setMemory(item.getSize());
            info.setSelected(item.isSelected());
            info.setSystem(item.isSystem());
            processItems.add(info);
        }
        return processItems;
    }

    /**
     * Reads available memory in bytes, kills the process, reads again and returns the rise. For
     * example, 900,000,000 before and 950,000,000 after gives 50,000,000. A kill that throws is
     * logged, and the difference is still returned.
     */
    private static long measureFreedByKill(Context context, String appName) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem;
        try {
            killBackgroundProcess(activityManager, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityManager.getMemoryInfo(mi);
        // A fall in available memory counts as nothing freed, keeping the result non-negative.
        long freedByKill = Math.max(0L, mi.availMem - availableMegs);
        return freedByKill;
    }

    /**
     * Lists running processes of other apps that the package manager reports as non-system, with
     * memory in bytes, merged per uid.
     */
    public static ArrayList<AppProcessInfo> getRunningProcesses(Context context) {
        PackageManager p;
        ActivityManager activityManager;
        int lastUid = 0;
        List<AppProcessInfo> tasks = new ArrayList();
        ArrayList<AppProcessInfo> tasksCopy = new ArrayList();
        Iterator it = AndroidProcesses.getRunningAppProcessInfo(context).iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo app = (ActivityManager.RunningAppProcessInfo) it.next();
            // Only a process whose name exactly equals this app's package name is skipped here.
            if (app.processName.equals(AppUtils.getAppPackageName())) {
            } else {
                AppProcessInfo appProcessInfo = new AppProcessInfo(app.processName, app.pid, app.uid);
                p = context.getPackageManager();
                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ApplicationInfo applicationInfo;
                try {
                    // Succeeds only when the process name is itself a package name; names like
                    // "pkg:service" throw and take the catch path.
                    applicationInfo = p.getApplicationInfo(app.processName, 0);
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        appProcessInfo.setSystem(true);
                    } else {
                        appProcessInfo.setSystem(false);
                    }
                    Drawable processIcon = null;
                    // Falls back to the launcher mipmap when no icon loads.
                    if (applicationInfo.loadIcon(p) == null) {
                        processIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
                    } else {
                        processIcon = applicationInfo.loadIcon(p);
                    }
                    String processName = applicationInfo.loadLabel(p).toString();
                    appProcessInfo.setIcon(processIcon);
                    appProcessInfo.setAppName(processName);
                } catch (PackageManager.NameNotFoundException e2) {
                    if (app.processName.contains(":")) {
                        String[] arr = app.processName.split(":");
                        // The part before ':' is matched against applications' declared process
                        // names, not their package names.
                        applicationInfo = AppCleaner.findAppByProcessName(p, arr[0]);
                        if (applicationInfo != null) {
                            Drawable d = applicationInfo.loadIcon(p);
                            appProcessInfo.setIcon(d);
                        } else {
                            appProcessInfo.setIcon(context.getResources().getDrawable(R.mipmap.ic_launcher));
                        }
                    }
                    // Every process that took this path is marked system, so the filter below
                    // drops it even when an icon was found.
                    appProcessInfo.setSystem(true);
                    appProcessInfo.setAppName(app.processName);
                }

                // Queried for this single pid, so index 0 is the only entry.
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{app.pid});
                // getTotalPrivateDirty is in kilobytes, so 20,480 becomes 20,971,520 bytes.
                long Ram_Size = ((long) memoryInfos[0].getTotalPrivateDirty()) * 1024;
                appProcessInfo.setMemory(Ram_Size);
                if (!appProcessInfo.isSystem()) {
                    tasks.add(appProcessInfo);
                }
            }
        }

        // Sorted with FileComparator first, because the merge below only combines entries that sit
        // next to each other.
        Collections.sort(tasks, new FileComparator());
        int index = -1;
        tasksCopy.clear();
        // processes sharing a uid are merged into one entry with summed memory
        for (AppProcessInfo task : tasks) {
            // When the uid matches the previous kept entry, this process's memory is added to that
            // entry and the process itself is dropped. For example, two processes of one uid with
            // 10 MB and 4 MB become one 14 MB entry under the first one's name.
            if (lastUid == task.getUid()) {
                AppProcessInfo lastInfo = tasksCopy.get(index);
                // The kept entry is the same object that is in tasks, so its memory is changed in
                // place.
                tasksCopy.get(index).setMemory(lastInfo.getMemory() + task.getMemory());
            } else {
                index++;
                tasksCopy.add(task);
                lastUid = task.getUid();
            }
        }
        return tasksCopy;
    }


    /**
     * Linear scan of all installed applications for the first whose declared process name equals
     * the given name. Returns null when none matches and also for a null name.
     */
    private static ApplicationInfo findAppByProcessName(PackageManager pm, String processName) {
        if (processName == null) {
            return null;
        }

        for (ApplicationInfo appInfo : pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            if (processName.equals(appInfo.processName)) {
                return appInfo;
            }
        }
        return null;
    }

    /**
     * Strips any ':' suffix, so "pkg:remote" is killed by package "pkg". The system call needs the
     * KILL_BACKGROUND_PROCESSES permission. Any exception is logged and swallowed so a batch of
     * kills continues.
     */
    private static void killBackgroundProcess(ActivityManager activityManager, String packageName) {
        String processName = packageName;
        try {
            if (processName.contains(":")) {
                processName = processName.split(":")[0];
            }
            activityManager.killBackgroundProcesses(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统安装的所有包
     */
    private static List<PackageInfo> getInstalledPackages(Context mContext) {
        // Returns an empty list instead of throwing when the package query fails.
        PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
        List<PackageInfo> packageInfoList = new ArrayList<PackageInfo>();
        try {
            packageInfoList = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
            return packageInfoList;
        }
        return packageInfoList;
    }

    /**
     * Flag 1 marks a system app and flag 128 an updated system app; either counts as system. A
     * null info counts as a user app.
     */
    private static boolean isSystemApp(ApplicationInfo app2Info) {
        if (app2Info == null) {
            return false;
        }
        boolean isSystemApp = false;
        if ((app2Info.flags & 1) != 0) { // system app
            isSystemApp = true;
        } else if ((app2Info.flags & 128) != 0) { // update system app
            isSystemApp = true;
        } else { // user app
            isSystemApp = false;
        }
        return isSystemApp;
    }

    /**
     * 判断应用程序是否被禁用
     */
    private static boolean isAppDisabled(Context mContext, String packageName) {
        // Starts false, so an unknown package or any lookup error reports disabled, which makes
        // callers skip the app.
        boolean enabled = false;
        try {
            enabled = mContext.getPackageManager()
                    .getApplicationInfo(packageName, 0).enabled;
        } catch (Exception npe) {
            npe.printStackTrace();
        }
        return !enabled;
    }

    /**
     * 获取APP应用程序名称
     */
    private static String getAppLabel(Context mContext, ApplicationInfo info) {
        PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
        return info.loadLabel(packageManager).toString();
    }

    /**
     * 获取应用程序图标
     */
    private static Drawable getAppIcon(Context mContext, String packageName) {
        // Looks the package up again to load its icon; returns null for a null name or an unknown
        // package.
        if (packageName != null) {
            PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                return packageInfo.applicationInfo.loadIcon(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 获取APP程序安装时间
     */
    private static long getLastModified(ApplicationInfo info) {
        try {
            // A null sourceDir makes the File constructor throw; that and any other error gives 0.
            File file = new File(info.sourceDir);
            return file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取apk文件大小
     */
    private static long getApkSize(ApplicationInfo info) {
        try {
            // length() gives 0 for a missing file, and an error while building the File also gives
            // 0.
            File file = new File(info.publicSourceDir);
            long size = file.length();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
