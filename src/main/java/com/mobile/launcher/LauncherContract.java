package com.mobile.launcher;

import android.content.Context;
import android.net.Uri;

/**
 * Where the swipe panel's items live: the items table of SFProvider, whose authority is the
 * package name followed by ".swipe".
 */
public final class LauncherContract {

    public static final class ItemsUri {
        public static final String TABLE = "items";

        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + context.getPackageName() + ".swipe/" + TABLE);
        }
    }
}
