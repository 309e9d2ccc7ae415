/*
 * Toggles mobile data and Wi-Fi and picks their on or off icons. Mobile data is reached by
 * reflection: setMobileDataEnabled first calls the method on the service object held in
 * ConnectivityManager's mService field, then falls back to a method on ConnectivityManager itself,
 * and isMobileDataEnabled reads getMobileDataEnabled in a similar way. Failures are logged rather
 * than thrown, and failed reads report false. Wi-Fi goes through the public WifiManager calls.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetworkUtils {
    
    /**
     * Enables or disables mobile data connection
     * */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reflection walks from ConnectivityManager to the object in its private mService
            // field and looks for setMobileDataEnabled(boolean) declared on that object's own
            // class; getDeclaredMethod does not see inherited methods.
            Class<?> conmanClass = Class.forName(cm.getClass().getName());
            Field connectivityManagerField = conmanClass.getDeclaredField("mService");
            // setAccessible lifts the private access check on the field.
            connectivityManagerField.setAccessible(true);
            Object connectivityManager = connectivityManagerField.get(cm);
            Class<?> connectivityManagerClass =  Class.forName(connectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = connectivityManagerClass
                    .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);

            setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            setMobileDataEnabledFallback(context, enabled);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            setMobileDataEnabledFallback(context, enabled);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            setMobileDataEnabledFallback(context, enabled);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            setMobileDataEnabledFallback(context, enabled);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            setMobileDataEnabledFallback(context, enabled);
        }
    }

    /**
     * Fallback method for {@link NetworkUtils#setMobileDataEnabled(Context, boolean)}
     * Enables or disables mobile data connection
     * */
    public static void setMobileDataEnabledFallback(Context context, boolean enabled) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final Class cmClass = cm.getClass();
        final Class[] argClasses = {Boolean.TYPE};

        try {
            // getMethod finds only public methods, inherited ones included, so this path works
            // only when ConnectivityManager exposes the method publicly.
            Method setMobileDataEnabledMethod = cmClass.getMethod("setMobileDataEnabled", argClasses);
            // The boolean is boxed for invoke and unboxed to match the Boolean.TYPE parameter.
            setMobileDataEnabledMethod.invoke(cm, enabled);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether mobile data connection is enabled
     * */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        boolean mobileDataEnabled = false;

        // Any failure, including a missing method or a null result on unboxing, leaves the default
        // of false.
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);

            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileDataEnabled;
    }

    /**
     * Checks whether Wifi connection is enabled
     * */
    public static boolean isWifiEnabled(Context context) {
        final WifiManager wifi = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return false;
        } else {
            return wifi.isWifiEnabled();
        }
    }

    /**
     * Enables or disables Wifi connection
     * */
    public static void setWifiEnabled(Context context, boolean enabled) {
        final WifiManager wifi = (WifiManager) context
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            // Does nothing when the service is missing, and the call's own success result is not
            // checked.
            wifi.setWifiEnabled(enabled);
        }
    }

    public static BitmapDrawable getWifiIcon(Context context) {
        if (isWifiEnabled(context)) {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_wifi_on);
        } else {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_wifi_off);
        }
    }

    public static BitmapDrawable getMobileIcon(Context context) {
        // Uses the same reflective read as isMobileDataEnabled, so any failure there shows the off
        // icon.
        if (isMobileDataEnabled(context)) {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_mobile_network_on);
        } else {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.s1_ic_mobile_network_off);
        }
    }
}
