/*
 * Resolves the device identifier by falling back through three sources: the value in MobConfig,
 * then the one saved in shared preferences, then a new one built from the device config's prefix
 * and suffix and signed by LuhnSigner.
 */
package com.mobile.launcher;

import android.text.TextUtils;

public class DeviceIdUtils {
    /**
     * 获取设备唯一标识
     */
    public static String getDeviceId(ModularApplication context) {
        MobConfig mobConfig = context.getMobConfig();
        String deviceId = null;

        // 配置中的设备唯一标识
        deviceId = mobConfig.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // 以前产生过的设备唯一标识
            deviceId = context.getSharedPrefManager().getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                String prefix = context.getDeviceConfig().getIdPrefix();
                String suffix = context.getDeviceConfig().getIdSuffix();
                // If either part is empty, nothing is generated, and the empty or null value from
                // preferences is returned.
                if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(suffix)) {
                    String preDeviceId = prefix+suffix;
                    deviceId = LuhnSigner.signWithCheckDigits(preDeviceId);
                    // Storing the new ID in config and preferences lets later calls stop at the
                    // first lookup.
                    mobConfig.setDeviceId(deviceId);
                    context.getSharedPrefManager().saveDeviceId(deviceId);
                }
            }
        }
        return deviceId;
    }
}
