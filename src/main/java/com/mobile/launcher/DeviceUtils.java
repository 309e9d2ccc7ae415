/*
 * Device helpers that read platform fields and hidden system properties through reflection. Each
 * lookup prints its error and returns a fallback: DENSITY_DEFAULT for density, null for strings.
 * isMiui builds on getSystemProperty, and hideSoftInput closes the keyboard for a view's window.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * 获取屏幕像素密度
     */
    public static int getDensityDpi(DisplayMetrics metrics) {
        int density = DisplayMetrics.DENSITY_DEFAULT;
        try {
            Class<?> nextClass = metrics.getClass();
            // getField finds only public fields, and densityDpi is public on DisplayMetrics.
            Field mDensityDpi = nextClass.getField("densityDpi");
            density = mDensityDpi.getInt(metrics);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return density;
    }

    /**
     * 获取部分设备cpu的abi2内容
     */
    public static String getCpuAbi2() {
        String cpuAbi = null;
        try {
            Field field = Build.class.getField("CPU_ABI2");
            // The field is static, so get(null) reads it. A null value makes toString throw, which
            // is caught, leaving null.
            cpuAbi = field.get(null).toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return cpuAbi;
    }

    /**
     * 获取系统属性的key值对应的Value
     */
    public static String getSystemProperty(String key) {
        String Value = null;
        try {
            // SystemProperties is outside the public SDK, hence reflection. Its get(String) is
            // static, so invoke ignores the receiver passed to it.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            Value = (String)getMethod.invoke(systemPropertiesClass, key);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return Value;
    }

    /**
     * 判断是否是小米的设备
     * @return true：MIUI系统 false：MIUI以外
     */
    public static boolean isMiui(){
        String miuiName=getSystemProperty("ro.miui.ui.version.name");
        String miuiCode=getSystemProperty("ro.miui.ui.version.code");
        // Either property being non-empty is enough to report MIUI.
        if(!ResourceUtil.isEmpty(miuiName)||!ResourceUtil.isEmpty(miuiCode)){
            return true;
        }
        return false;
    }
    /**
     * 隐藏软键盘
     *
     * @param token
     */
    public static void hideSoftInput(Context context,View token) {
        // A null view has no window token to pass, so the call is skipped.
        if(null!=token) {

            InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it open.
            inputManager.hideSoftInputFromWindow(token.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}
