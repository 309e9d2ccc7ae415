package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Switches the swipe panel's tools by their action key and gives the icon of their state. A
 * switch that needs a permission the app lacks opens its system page and closes the panel.
 */
public class ToolSwitcher {
    private static ToolSwitcher instance;

    public static ToolSwitcher getInstance() {
        if (instance == null) {
            instance = new ToolSwitcher();
        }
        return instance;
    }

    /**
     * Switches the tool and shows its new state on the view.
     */
    public void toggle(Context context, AngleItemView view, SwipeToolItem tool, SwipeWindow window) {
        switch (tool.action) {
            case "wifi":
                NetworkUtils.setWifiEnabled(context, !NetworkUtils.isWifiEnabled(context));
                break;
            case "mobile_data":
                NetworkUtils.setMobileDataEnabled(context, !NetworkUtils.isMobileDataEnabled(context));
                break;
            case "bluetooth":
                BluetoothToggle.getInstance().toggle();
                break;
            case "flashlight":
                try {
                    FlashlightManager.getInstance(context).toggle();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
            case "ringer":
                // normal -> vibrate -> silent -> normal; silent needs Do Not Disturb access from API 24
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int mode = am.getRingerMode();
                try {
                    am.setRingerMode(mode == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_VIBRATE
                            : mode == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_SILENT
                            : AudioManager.RINGER_MODE_NORMAL);
                } catch (SecurityException e) {
                    openSettings(context, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), window);
                    return;
                }
                break;
            case "rotation":
            case "brightness":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                    openSettings(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + context.getPackageName())), window);
                    return;
                }
                String name = tool.action.equals("rotation") ? Settings.System.ACCELEROMETER_ROTATION
                        : Settings.System.SCREEN_BRIGHTNESS_MODE;
                Settings.System.putInt(context.getContentResolver(), name, isOn(context, name) ? 0 : 1);
                break;
        }
        view.setIcon(getIcon(context, tool));
    }

    private void openSettings(Context context, Intent intent, SwipeWindow window) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        window.dismiss();
    }

    public Drawable getIcon(Context context, SwipeToolItem tool) {
        switch (tool.action) {
            case "wifi":
                return NetworkUtils.getWifiIcon(context);
            case "mobile_data":
                return NetworkUtils.getMobileIcon(context);
            case "bluetooth":
                return BluetoothToggle.getInstance().getIcon(context);
            case "flashlight":
                return FlashlightManager.getInstance(context).getIcon(context);
            case "ringer":
                int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
                return context.getResources().getDrawable(mode == AudioManager.RINGER_MODE_NORMAL ? R.drawable.s1_ic_ringer_normal
                        : mode == AudioManager.RINGER_MODE_VIBRATE ? R.drawable.s1_ic_ringer_vibrate : R.drawable.s1_ic_ringer_silent);
            case "rotation":
                return context.getResources().getDrawable(isOn(context, Settings.System.ACCELEROMETER_ROTATION)
                        ? R.drawable.s1_ic_rotation_on : R.drawable.s1_ic_rotation_off);
            case "brightness":
                return context.getResources().getDrawable(isOn(context, Settings.System.SCREEN_BRIGHTNESS_MODE)
                        ? R.drawable.s1_ic_brightness_auto : R.drawable.s1_ic_brightness_manual);
        }
        return null;
    }

    private static boolean isOn(Context context, String setting) {
        return Settings.System.getInt(context.getContentResolver(), setting, 0) == 1;
    }
}
