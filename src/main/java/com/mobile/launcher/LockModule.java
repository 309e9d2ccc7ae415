/*
 * Sets up the app-lock feature in the launcher. initData creates the component factory that every
 * getter depends on. initListeners then loads the locked-package map from preferences, seeding
 * defaults when none are saved, installs the whitelist and starts the monitoring service when
 * allowed. It also handles taps on desktop icons and hides the icon-launch ad scene for ordinary
 * apps.
 */
package com.mobile.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;

import com.blankj.utilcode.util.AppUtils;
import com.mobile.launcher.lock.ServiceSub801;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LockModule extends LauncherModule {


    /**
     * Null until initData runs, so getStore and getLockData throw NullPointerException if called
     * earlier.
     */
    private LockComponentFactory factory;

    @Override
    public ActionRegistry getState() {
        return getStore();
    }

    public LockModule(BaseLauncherApplication app, String key) {
        super(app, key);
    }


    @Override
    protected void initConfig() throws Exception {

    }

    @Override
    protected void initData() throws Exception {
        factory = new LockComponentFactory((BaseLauncherApplication) app, this);
    }

    /**
     * The lock list and the whitelist are placed in the data store before the service that polls
     * them is started.
     */
    @Override
    protected void initListeners() throws Exception {
        initLockList();
        initSpecialList();
        startLockService();
    }

    public LockStore getStore() {
        return factory.getStore();
    }

    public LockDataStore getLockData() {
        return factory.getLockDataStore();
    }

    @Override
    public void release() {

    }

    @Override
    protected void handleModuleMessage(Message msg) {
        // Only desktop item clicks that carry a ComponentName are handled. The launch path runs
        // when usage access is missing or the package is not locked, so a locked package with
        // access granted skips it.
        if (msg.what == R.id.msg_base_on_desk_item_click) {
            if (msg.obj instanceof ComponentName) {
                ComponentName component = (ComponentName) msg.obj;
                String packageName = component.getPackageName();
                if (!BlurUtils.hasUsageStatsPermission(app) || !getLockData().getLockedPackages().containsKey(packageName)) {
                    onAppLaunched(component, packageName);
                }
                // arg1 is set to msg_mob_message_end for every such click, whichever branch ran.
                msg.arg1 = R.id.msg_mob_message_end;
            }
        }
    }

    private void onAppLaunched(ComponentName component, String packageName) {
        // This launcher's own package, system apps and whitelisted packages are left alone. Any
        // other launch hides the ICON_LAUNCHER ad scene.
        if (AppUtils.getAppPackageName().equals(packageName)
                || SystemAppChecker.isSystemApp(app, component)
                || getLockData().getWhitelist().contains(packageName)) {

        } else {
            AdEntrance.ICON_LAUNCHER.getScene().setVisible(false);
        }
    }


    public void startLockService() {
        // Two conditions must both hold: usage access must be granted, because the service reads
        // usage events, and the lock_setting_state flag must be on. Otherwise nothing starts.
        if (!BlurUtils.hasUsageStatsPermission(app)) {
            return;
        }
        boolean on = LauncherPrefs.getInstance().getFlag("lock_setting_state");
        if (on) {
            app.startService(new Intent(app, ServiceSub801.class));
        }
    }

    private void initLockList() {
        // An empty saved set counts as having no saved choice, so the defaults are loaded and
        // written back. This includes a set that was emptied by unlocking every app in the list.
        Set<String> lockList = LauncherPrefs.getInstance().getStringSet("lock_common_user_lock_list");
        if (lockList.size() == 0) {
            lockList = defaultLockList();
            LockModule.this.getLockData().setLockedPackages(toLockMap(lockList));
            LauncherPrefs.getInstance().putStringSet("lock_common_user_lock_list", lockList);
        } else {
            LockModule.this.getLockData().setLockedPackages(toLockMap(lockList));
        }
    }

    private HashMap<String, Boolean> toLockMap(Set<String> lockList) {
        // Every package maps to true. The input is a set, so no key repeats.
        HashMap<String, Boolean> map = new HashMap<>();
        for (String pkg : lockList) {
            map.put(pkg, true);
        }
        return map;
    }

    private Set<String> defaultLockList() {
        // Collected in a list but returned as a HashSet, so duplicates collapse and order is not
        // kept.
        List<String> pkgs = new ArrayList<>();
        pkgs.add("com.android.gallery3d");  // 相册
        pkgs.add("com.android.mms");  // 短信
        pkgs.add("com.tencent.mm");  // 微信
        pkgs.add("com.android.contacts");  // 联系人
        pkgs.add("com.facebook.katana");  // Facebook
        pkgs.add("com.facebook.orca");  // Messenger
        pkgs.add("com.mediatek.filemanager");  // 文件管理
        pkgs.add("com.sec.android.gallery3d");  // 相册
        pkgs.add("com.android.email");  // 邮箱
        pkgs.add("com.sec.android.app.myfiles");  // My files
        pkgs.add("com.android.vending");  //Google Play商店
        pkgs.add("com.google.android.youtube");  //YouTube
        pkgs.add("com.tencent.mobileqq");  //QQ
        pkgs.add("com.tencent.qq");  //QQ
        pkgs.add("com.android.dialer");  //拨号
        pkgs.add("com.twitter.android");  // Twitter
        pkgs.add("com.google.android.gm");  // Gmail
        pkgs.add("com.google.android.apps.photos");  // Google Photos
        pkgs.add("com.google.android.videos");  // Google 电影
        pkgs.add("com.facebook.lite");  // com.facebook.lite
        pkgs.add("com.facebook.mlite");  //com.facebook.mlite
        pkgs.add("com.snapchat.android"); //com.snapchat.android
        pkgs.add("com.instagram.android"); //com.instagram.android
        pkgs.add("com.whatsapp");  //whatsapp
        pkgs.add("com.paypal.android.p2pmobile"); // com.paypal.android.p2pmobile
        pkgs.add("com.linkedin.android");  //com.linkedin.android
        pkgs.add("com.zellepay.zelle");  //com.zellepay.zelle
        pkgs.add("com.squareup.cash");  //com.squareup.cash
        return new HashSet<>(pkgs);
    }

    private void initSpecialList() {
        // Replaces the whitelist with one fixed entry on each call. onAppLaunched reads it, but
        // the monitoring service does not.
        List<String> whiteList = new ArrayList<>();
        whiteList.add("com.google.android.youtube");
        getLockData().setWhitelist(whiteList);
    }
}
