/*
 * Stores and queries rows of the m3u8_item table, one per item keyed by its info URL. The
 * constructor opens the writable database once, and every method reuses it. getItems rebuilds
 * VideoDownloadItem objects, and saveItem inserts or replaces a row by info URL. The update,
 * lookup and delete methods all select rows by info_url.
 */
package com.mobile.launcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * M3U8下载进度数据库访问类
 */
public class M3u8ItemDao {
    private BrowserDbHelper dbHelper;
    private SQLiteDatabase database;
    private final ModularApplication core;


    public M3u8ItemDao(ModularApplication core) {
        this.core = core;
        dbHelper = new BrowserDbHelper(core);
        database = dbHelper.getWritableDatabase();
    }

    public List<VideoDownloadItem> getItems() {
        List<VideoDownloadItem> m3u8Datas = new ArrayList<VideoDownloadItem>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM m3u8_item", null);
            while (cursor.moveToNext()) {
                VideoDownloadItem m = new VideoDownloadItem();
                m.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                m.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                m.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                // The REAL size column is read with getLong, so a fractional value is truncated;
                // current_size is never read back.
                m.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                m.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
                m.setWebUrl(cursor.getString(cursor.getColumnIndexOrThrow("web_url")));
                m.setInfoUrl(cursor.getString(cursor.getColumnIndexOrThrow("info_url")));
                m.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));

                String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon_url"));
                // The icon URL, possibly null, is passed to BookmarkStore.setIcon with the item's
                // media wrapper instead of being set on the item directly.
                BookmarkStore.setIcon(m.getMediaWrapper(), icon);

                m3u8Datas.add(m);
            }

        } finally{
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return m3u8Datas;
    }

    public long saveItem(VideoDownloadItem item) {

        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("save_path", item.getSavePath());
        values.put("state", item.getState());
        values.put("size", item.getSize());
        values.put("web_url", item.getWebUrl());
        values.put("time_stamp", item.getTimestamp());
        values.put("info_url", item.getInfoUrl());

        // icon_url is written only when a level1 media_icon exists; otherwise the column is left
        // out of values.
        MediaIcon icon = item.getMediaWrapper().getMediaInfo("media_icon",
                "level1");
        if(icon != null){
            values.put("icon_url", icon.getUrl());
        }
        Cursor cs = null;
        // insert and replace return the row id, or -1 when the write fails.
        long res = -1;
        try {
            cs = database.rawQuery("SELECT * FROM m3u8_item WHERE info_url =?", new String[] {
                item.getInfoUrl()
            });

            // Because info_url is UNIQUE, at most one row matches a non-null URL, and only the
            // first row is inspected.
            boolean containsData = cs.moveToNext();

            if (containsData) {
                // Putting the existing _id into values makes replace keep that row id. Replace
                // deletes and reinserts the row, so columns absent from values, such as icon_url
                // without an icon or current_size, become NULL. Example: an existing row with _id
                // 7 comes back as _id 7 with the new name and state.
                values.put("_id", cs.getInt(cs.getColumnIndexOrThrow("_id")));
                res = database.replace("m3u8_item", null, values);
            } else {
                res = database.insert("m3u8_item", null, values);
            }
        } finally {
                CursorUtil.close(cs);
        }
        return res;
     
    }
    
    public void updateStateAndSize(String infoUrl, int state,long size) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("size", size);
        // The affected row count is discarded, so an unknown infoUrl changes nothing without any
        // signal.
        database.update("m3u8_item", values, "info_url=?", new String[] {
            infoUrl
        });
    }
    
    public void updateStateSizeTime(String infoUrl, int state,long size,long time) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("size", size);
        values.put("time_stamp", time);
        database.update("m3u8_item", values, "info_url=?", new String[] {
            infoUrl
        });
    }

    public String getWebUrl(String infoUrl) {
        String webUrl = null;
        Cursor c = database.query("m3u8_item", new String[] {
            "web_url"
        }, "info_url=?", new String[] {
            infoUrl
        }, null, null, null);
        // The loop keeps the last matching value, which with a unique info_url is the only one;
        // null is returned when no row matches.
        while (c.moveToNext()) {
            webUrl = c.getString(c.getColumnIndex("web_url"));
        }
        c.close();

        return webUrl;
    }

    public int deleteByInfoUrl(String mId) {
        // Returns the number of rows deleted.
        return database.delete("m3u8_item", "info_url= ?", new String[] {
                mId});
    }
   
}
