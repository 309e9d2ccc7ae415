package com.mobile.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The swipe panel's database: one items table holding favourite apps (item_type 1) and tools
 * (item_type 2). A new database starts with every tool.
 */
public class LauncherDbHelper extends SQLiteOpenHelper {
    private final Context context;

    public LauncherDbHelper(Context context) {
        super(context, "swipe.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + LauncherContract.ItemsUri.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " item_title TEXT, item_intent TEXT, item_index INTEGER, item_type INTEGER,"
                + " icon_type INTEGER, icon_bitmap BLOB)");
        ArrayList<SwipeToolItem> tools = new SwipeToolsList(context).items;
        for (int i = 0; i < tools.size(); i++) {
            db.insert(LauncherContract.ItemsUri.TABLE, null, tools.get(i).toContentValues(i));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + LauncherContract.ItemsUri.TABLE);
        onCreate(db);
    }
}
