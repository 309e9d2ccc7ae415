package com.mobile.launcher;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Where the launcher's floating overlays may be drawn.
 */
public class DeviceStateUtil {

    /**
     * Devices (MIUI) that keep an activity's sub-windows from showing, so the overlays go into a
     * system overlay window.
     */
    public static boolean isRestrictedDevice(Context context) {
        return DeviceUtils.isMiui();
    }

    /**
     * The overlay cannot show: a restricted device without the permission to draw over apps.
     */
    public static boolean shouldHideOverlay(Context context) {
        return isRestrictedDevice(context)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }
}
