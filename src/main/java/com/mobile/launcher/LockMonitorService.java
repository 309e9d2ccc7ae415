/*
 * Runs a background loop that, about every half second, finds the app most recently moved to the
 * foreground. When the shared map marks that package locked, it opens the lock screen activity
 * over it. Before that check, it may mark the last unlocked package as locked again once the user
 * is back on a home screen, depending on the screen-off and timed-lock settings. A screen-off
 * receiver records when the screen turned off and, when timed lock is off, marks every package
 * locked again. The thread and the receiver share the locked-package map and synchronize on it. An
 * atomic flag set in onDestroy ends the loop.
 */
package com.mobile.launcher;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.mobile.launcher.lock.ActivitySub807;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockMonitorService extends Service {
    /**
     * Read once in onCreate, so a later change to lock_setting_state reaches the loop only after
     * the service is created again.
     */
    private boolean mLockSettingState;
    private LockScreenReceiver mLockLoopReceiver;
    private LockModule mLockModule;

    /**
     * Packages of the activities that handle the HOME intent. Used to tell when the user has
     * returned to a home screen.
     */
    private List<String> mLauncherPackageList;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The receiver and the module reference must exist before the thread starts, because the first
     * loop pass already reads mLockModule.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initLockLoopService();
        initLauncherPackageList();
        initLockLoopTask();
    }

    @Override
    public void onDestroy() {
        // Set first so the loop stops at its next check, after the current pass finishes.
        mIsServiceDestroyed.set(true);
        super.onDestroy();
        unregisterReceiver(mLockLoopReceiver);
    }

    private void initLockLoopService() {
        mLockSettingState = LauncherPrefs.getInstance().getFlag("lock_setting_state");
        mLockLoopReceiver = new LockScreenReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(mLockLoopReceiver, filter);

        mLockModule = (LockModule) ModularApplication.getInstance().getSubModule("lock_module");
    }

    private void initLauncherPackageList() {
        List<String> launcherPackageList = new ArrayList<>();

        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category. The result
        // may be empty, in which case getLauncherPackageList queries again.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            launcherPackageList.add(resolveInfo.activityInfo.packageName);
        }
        mLauncherPackageList = launcherPackageList;
    }

    private void initLockLoopTask() {
        // Its own thread: the loop runs for the service's lifetime.
        new Thread(new LockLoopRunnable()).start();
    }

    /**
     * while关联变量，为了及时退出while循环
     */
    private AtomicBoolean mIsServiceDestroyed = new AtomicBoolean(false);

    private void lockLoopTask() {
        // 获取在启动器当前正在使用的程序的包名
        String launcherTopApp = getLauncherTopApp(LockMonitorService.this);
        // Nothing is checked when locking is off or no foreground event fell in the last 10 s. The
        // pass still sleeps so the loop does not spin.
        if (!mLockSettingState || TextUtils.isEmpty(launcherTopApp)) {
            sleepForInterval();
            return;
        }

        // Screen-off locking defaults to true when unset. The last locked package name defaults to
        // empty, which skips the relock checks.
        boolean lockScreenOff = LauncherPrefs.getInstance().getBoolean("lock_setting_on_screen_off", true);
        boolean lockScreenOffTime = LauncherPrefs.getInstance().getFlag("lock_setting_on_screen_off_time");
        String lockedPackageName = LauncherPrefs.getInstance().getString("lock_recode_last_locked_pkg_name", "");

        // Relock rules for the last unlocked package. They apply only when the top app is a home
        // screen: a resolved HOME package, or any name containing "launcher". With timed lock on,
        // the first two blocks together relock whatever the screen-off flag says, once more than
        // the interval has passed since the last screen-off. For example, lock time 1000, interval
        // 5000 and now 7000 give 6000 > 5000, so the package is locked again. With timed lock off
        // and screen-off lock on, it relocks at once. With both off, nothing is locked again.
        if (!lockedPackageName.isEmpty()) {
            if (!lockedPackageName.equals(launcherTopApp) && lockScreenOffTime && !lockScreenOff) {
                // Both values default to 0. With no recorded screen-off, the elapsed time is the
                // whole clock value, so the interval check passes.
                long lockTimeMillis = LauncherPrefs.getInstance().getLong("lock_recode_lock_time_millis", 0);
                long lockInterval = LauncherPrefs.getInstance().getLong("lock_setting_on_screen_interval", 0);
                if (getLauncherPackageList().contains(launcherTopApp) || launcherTopApp.contains("launcher")) {
                    if (System.currentTimeMillis() - lockTimeMillis > lockInterval) {
                        relock(lockedPackageName);
                    }
                }
            }

            if (!lockedPackageName.equals(launcherTopApp) && lockScreenOffTime && lockScreenOff) {
                long lockTimeMillis = LauncherPrefs.getInstance().getLong("lock_recode_lock_time_millis", 0);
                long lockInterval = LauncherPrefs.getInstance().getLong("lock_setting_on_screen_interval", 0);
                if (getLauncherPackageList().contains(launcherTopApp) || launcherTopApp.contains("launcher")) {
                    if (System.currentTimeMillis() - lockTimeMillis > lockInterval) {
                        relock(lockedPackageName);
                    }
                }
            }

            if (!lockedPackageName.equals(launcherTopApp) && !lockScreenOffTime && lockScreenOff) {
                if (getLauncherPackageList().contains(launcherTopApp) || launcherTopApp.contains("launcher")) {
                    relock(lockedPackageName);
                }
            }

        }

        // Read under the map's lock because the receiver may rewrite values at the same time.
        HashMap<String, Boolean> lockPackages = mLockModule.getLockData().getLockedPackages();
        Boolean isLocked;
        boolean containsTopApp;
        synchronized (lockPackages) {
            isLocked = lockPackages.get(launcherTopApp);
            containsTopApp = lockPackages.containsKey(launcherTopApp);
        }

        // Only a present key with a true value opens the lock screen. A false value, a null value
        // or a missing key does not.
        if (containsTopApp && isLocked != null && isLocked) {
            // 要锁定
            lock(launcherTopApp);
        }

        sleepForInterval();
    }

    /** The polling thread and the screen-off receiver share the map, so it is changed under its lock. */
    private void relock(String packageName) {
        HashMap<String, Boolean> lockedPackages = mLockModule.getLockData().getLockedPackages();
        synchronized (lockedPackages) {
            lockedPackages.put(packageName, true);
        }
    }

    private void sleepForInterval() {
        try {
            // An interrupt is only printed. The loop keeps running and depends on
            // mIsServiceDestroyed to stop.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private List<String> getLauncherPackageList() {
        // Queried again lazily while the list is empty.
        if (mLauncherPackageList == null || mLauncherPackageList.size() == 0) {
            initLauncherPackageList();
        }
        return mLauncherPackageList;
    }

    /**
     * Scans usage events from the last 10 seconds and keeps the package of the latest
     * MOVE_TO_FOREGROUND event. Returns an empty string when there is none.
     */
    private String getLauncherTopApp(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 10 * 1000;
        String result = "";
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                result = event.getPackageName();
            }
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return "";
    }

    private void lock(String lockedPackageName) {
        // NEW_TASK is required to start an activity from a service context. CLEAR_TASK clears that
        // activity's existing task first. The package name is passed in the
        // lock_common_package_name extra.
        Intent intent = new Intent(LockMonitorService.this, ActivitySub807.class);
        intent.putExtra("lock_common_package_name", lockedPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class LockLoopRunnable implements Runnable {
        private LockLoopRunnable() {}

        @Override
        public void run() {
            // Runs passes back to back. Each pass ends in a 500 ms sleep, which sets the polling
            // rate.
            while (!mIsServiceDestroyed.get()) {
                lockLoopTask();
            }
        }
    }

    /**
     * 系统锁屏监听
     */
    class LockScreenReceiver extends BroadcastReceiver {
        private LockScreenReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each screen-off records its time for the loop's timed relock check. When timed lock
            // is off and screen-off lock is on, the last unlocked name is cleared and every key is
            // set back to true. Putting a value under an existing key does not change the map's
            // structure, so doing it while iterating keySet is allowed.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // 定时锁
                LauncherPrefs.getInstance().putLong("lock_recode_lock_time_millis", System.currentTimeMillis());

                // 查询当前设置
                boolean isLockOnSystemScreenOff = LauncherPrefs.getInstance().getBoolean("lock_setting_on_screen_off", true);
                boolean isTimeLocker = LauncherPrefs.getInstance().getFlag("lock_setting_on_screen_off_time");

                if (!isTimeLocker && isLockOnSystemScreenOff) {
                    LauncherPrefs.getInstance().putString("lock_recode_last_locked_pkg_name", "");
                    HashMap<String, Boolean> map = mLockModule.getLockData().getLockedPackages();
                    synchronized (map) {
                        for (String key : map.keySet()) {
                            map.put(key, true);
                        }
                    }
                }

            }
        }
    }

}
