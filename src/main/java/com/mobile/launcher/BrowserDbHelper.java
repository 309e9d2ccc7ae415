/*
 * Opens browser.db at schema version 3 and creates its four tables: video downloads, video sites,
 * m3u8 downloads and m3u8 items. Each DAO builds its own helper and works only through
 * getWritableDatabase, because getReadableDatabase is blocked. A version change discards every
 * table and rebuilds an empty schema.
 */
package com.mobile.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BrowserDbHelper extends SQLiteOpenHelper {
    private ModularApplication core;

    public BrowserDbHelper(Context context) {
        super(context, "browser.db", null, 3);
        // The cast requires the application object as context; any other Context throws
        // ClassCastException here.
        core = (ModularApplication) context;

    } 

    @Override
    public void onCreate(SQLiteDatabase db) {
        String video_download = "CREATE TABLE video_download (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video_id REAL,"
                + "name TEXT,"
                + "save_path TEXT,"
                + "durl TEXT,"
                + "web_url TEXT,"
                + "state INTEGER,"
                + "dsize REAL,"
                + "size REAL,"
                + "icon_url TEXT,"
                + "time_stamp INTEGER"
                + ")";
        db.execSQL(video_download);

        String video_site = "CREATE TABLE video_site (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "site_id REAL,"
                + "icon_url TEXT,"
                + "source_type INTEGER,"
                + "name TEXT,"
                + "extractor TEXT,"
                + "url TEXT,"
                + "create_time INTEGER"
                + ")";

        db.execSQL(video_site);

        String m3u8_download = "CREATE TABLE m3u8_download (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video_id REAL,"
                + "m3u8_id REAL,"
                + "name TEXT,"
                + "save_path TEXT,"
                + "durl TEXT,"
                + "state INTEGER,"
                + "current_size REAL,"
                + "size REAL,"
                + "time_stamp INTEGER"
                + ")";
        db.execSQL(m3u8_download);

        // UNIQUE on info_url lets M3u8ItemDao treat it as the key of an item: saveItem looks rows
        // up by it, and the update, lookup and delete methods select on it.
        String m3u8_item = "CREATE TABLE m3u8_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "save_path TEXT,"
                + "info_url TEXT UNIQUE,"
                + "state INTEGER,"
                + "current_size REAL,"
                + "size REAL,"
                + "web_url TEXT,"
                + "icon_url TEXT,"
                + "time_stamp INTEGER"
                + ")";

        db.execSQL(m3u8_item);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion) {
        // No migration is attempted: all four tables are dropped and recreated by onCreate, so
        // stored downloads and sites are lost on upgrade.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS video_download");
            db.execSQL("DROP TABLE IF EXISTS m3u8_download");
            db.execSQL("DROP TABLE IF EXISTS video_site");
            db.execSQL("DROP TABLE IF EXISTS m3u8_item");
            onCreate(db);
        }
        
    }
    
    @Override
    synchronized public SQLiteDatabase getReadableDatabase() {
        // Readers must call getWritableDatabase instead; this override turns every
        // getReadableDatabase call into an UnsupportedOperationException.
        throw new UnsupportedOperationException("！！！！！！不支持这个操作，请统一用getWritableDatabase()。");
    }

    @Override
    synchronized public void close() {
        // Exceptions from closing are printed and swallowed, so close never throws to its caller.
        try {
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
