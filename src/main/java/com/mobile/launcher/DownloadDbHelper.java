/*
 * SQLite helper for the download record table. Reads must go through getWritableDatabase, because
 * getReadableDatabase throws, and close swallows exceptions. The one-argument constructor uses the
 * default database file.
 */
package com.mobile.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "caller_download.db";

    private static final String DATA_TABLE_NAME = "simple_download";

    private ModularApplication activity;

    public DownloadDbHelper(Context context) {
        this(context, DATABASE_NAME);
    }

    /** The same table in another database file, so two kinds of downloads stay apart. */
    public DownloadDbHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        // The cast requires the context to be the ModularApplication; any other Context type
        // throws ClassCastException.
        activity = (ModularApplication) context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Throws UnsupportedOperationException for every call, so each caller has to use
        // getWritableDatabase.
        throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
    }

    @Override
    public synchronized void close() {
        try {
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // _id autoincrements and item_id is not declared unique, so the table itself allows two
        // rows for the same item.
        String dataSql = "CREATE TABLE " + DATA_TABLE_NAME + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "item_id REAL," +
                "name TEXT," +
                "save_path TEXT," +
                "durl TEXT," +
                "state INTEGER," +
                "dsize REAL," +
                "size REAL," +
                "time_stamp INTEGER" +
                ")";
        sqLiteDatabase.execSQL(dataSql);

    }
}
