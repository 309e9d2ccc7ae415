package com.mobile.launcher;

import android.content.Context;

public class StringUtils {

    /**
     * The string resource, formatted with the given arguments.
     */
    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
