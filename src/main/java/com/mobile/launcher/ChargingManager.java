package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

public class ChargingManager {
    private static ChargingManager instance;
    private int batteryLevel;
    private BaseLauncherApplication host;
    /**
     * Reported until the first ACTION_BATTERY_CHANGED arrives.
     */
    private float temperature = 31.0f;
    private boolean charging = false;

    public ChargingManager(BaseLauncherApplication host) {
        this.host = host;
    }

    /**
     * Only the first call takes effect; later calls, even with a different host, are ignored.
     */
    public static void init(BaseLauncherApplication host) {
        if (instance == null) {
            instance = new ChargingManager(host);

            // SCREEN_ON and SCREEN_OFF reach only receivers registered at runtime like this one,
            // not ones declared in the manifest.
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
            batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
            batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            batteryFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // screen state
            batteryFilter.addAction(Intent.ACTION_SCREEN_OFF);
            batteryFilter.addAction(Intent.ACTION_SCREEN_ON);
            batteryFilter.addAction(Intent.ACTION_USER_PRESENT);
            // Registered on the application, so the receiver lives as long as the process.
            host.registerReceiver(new ChargingReceiver(), batteryFilter);
        }
    }

    public static ChargingManager getInstance() {
        if (instance == null) {
            // Must come after init(); the receiver depends on this as well.
            throw new IllegalStateException("You must be init ChargingManager first");
        }

        return instance;
    }

    public void handleBatteryIntent(Intent intent) {
        // Null intents and intents without an action are ignored.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Level is a percentage of the scale, e.g. level 57 with scale 100 gives 57.
                batteryLevel = (int) ((level / (float) maxLevel) * 100);
                // The extra is in tenths of a degree Celsius, e.g. 312 gives 31.2.
                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // A full battery on the charger still counts as charging.
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                break;

            case Intent.ACTION_BATTERY_LOW:
                break;

            case Intent.ACTION_BATTERY_OKAY:
                break;

            case Intent.ACTION_POWER_CONNECTED:
                charging = true;
                launchChargingScreen(0);
                break;

            case Intent.ACTION_POWER_DISCONNECTED:
                charging = false;
                launchChargingScreen(0);
                break;

            case Intent.ACTION_SCREEN_OFF:
                // Screen off while charging passes 1; every other launch passes 0.
                if (charging) {
                    launchChargingScreen(1);
                }
                ScreenStateManager.getInstance().onScreenOff();
                break;

            case Intent.ACTION_SCREEN_ON:
                if (charging) {
                    launchChargingScreen(0);
                }
                ScreenStateManager.getInstance().onScreenOn();
                break;

            case Intent.ACTION_USER_PRESENT:
                break;
        }
    }

    private void launchChargingScreen(int status) {
        // Nothing is launched for subscribers, when ads are disabled, or when no charging ad is
        // cached.
        if (host.isbSubscription()) {
            return;
        }

        if (!host.getADModule().getAdComponents().getAdConfigPrefs().isChargingAdEnabled()) {
            return;
        }

        // 没缓存广告,不启动锁屏
        if (!host.getAdSceneManager().asNativeAd(AdEntrance.FUNCTION_CHARGING).isAdCached()) {
            // loaded now for the next power event
            host.getAdSceneManager().preloadAd(AdEntrance.FUNCTION_CHARGING);
            return;
        }

        Intent intent = new Intent(host, ActivitySub204.class);
        // NEW_TASK is required because this starts from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read on the other side as "dsrf", where a missing value counts as 0.
        intent.putExtra("dsrf", status);
        host.startActivity(intent);
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public static class ChargingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ChargingManager.getInstance().handleBatteryIntent(intent);
        }
    }
}
