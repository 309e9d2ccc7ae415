package com.mobile.launcher;

import android.content.ContentValues;
import android.content.Context;

/**
 * A tool of the swipe panel; action is the ToolSwitcher key. Stored as an item of type 2 whose
 * item_intent is the action.
 */
public class SwipeToolItem {
    public String title;
    public String action;

    public int delete(Context ctx) {
        return ctx.getContentResolver().delete(LauncherContract.ItemsUri.getContentUri(ctx),
                "item_type=? AND item_intent=?", new String[]{"2", action});
    }

    public ContentValues toContentValues(int pos) {
        ContentValues cv = new ContentValues();
        cv.put("item_title", title);
        cv.put("item_intent", action);
        cv.put("item_index", pos);
        cv.put("item_type", 2);
        return cv;
    }
}
