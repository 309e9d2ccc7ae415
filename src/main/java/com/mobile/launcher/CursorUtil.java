package com.mobile.launcher;

import android.database.Cursor;

/**
 * Closes a cursor that may be null.
 */
public class CursorUtil {

    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
