/*
 * Thin wrappers that pass a tag and text to Android's warning and error log levels.
 */
package com.mobile.launcher;

import android.util.Log;

public class LogUtil {
    public static void logWarning(String tag,String text){
        Log.w(tag,text);
    }
    public static void logError(String tag,String text){
        Log.e(tag,text);
    }
}
