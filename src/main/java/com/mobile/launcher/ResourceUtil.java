package com.mobile.launcher;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * Small helpers over resources and text.
 */
public class ResourceUtil {

    public static String getString(Context context, int resId, Object... args) {
        return args == null || args.length == 0
                ? context.getString(resId) : context.getString(resId, args);
    }

    public static CharSequence getText(Context context, int resId) {
        return context.getText(resId);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The text URL-encoded in UTF-8 for a query parameter. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The character's code, case-folded so that names sort without regard to case. */
    public static int charCode(char c) {
        return Character.toLowerCase(c);
    }
}
