/*
 * Reads and writes download records in the simple_download table of wallpaper_download.db. The
 * constructor opens one writable database that every method reuses. Rows are inserted from
 * WallpaperOffsetBean fields, changed or removed by item_id, and loaded back as bean lists keyed
 * by state.
 */
package com.mobile.launcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleDownloadDao2 {

    private SQLiteDatabase database;
    private DownloadDbHelper dbHelper;
    private final ModularApplication module;

    public SimpleDownloadDao2(ModularApplication module) {
        this.module = module;
        dbHelper = new DownloadDbHelper(module, "wallpaper_download.db");
        // Opening here means construction does disk work on the calling thread.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row; dsize is not set by this method.
     */
    public synchronized long insert(WallpaperOffsetBean item) throws Exception {
        ContentValues values = new ContentValues();
        values.put("item_id", item.getItemId());
        values.put("name", item.getName());
        values.put("save_path", item.getLocalPath());
        values.put("durl", item.getRemotePath());
        values.put("state", item.getState());
        values.put("size", item.getSize());
        values.put("time_stamp", item.getTimestamp());
        return database.insert("simple_download", null, values);
    }

    /**
     * Returns how many rows changed, 0 when no row has this item_id; state, downloaded size and
     * timestamp change together.
     */
    public int updateState(long itemId, int state, double dsize, long time_stamp) throws Exception {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("dsize", dsize);
        values.put("time_stamp", time_stamp);
        return database.update("simple_download", values, "item_id='" + itemId + "'", null);
    }

    /**
     * Changes only the total size; returns the number of rows affected.
     */
    public int updateSize(long itemId, long size) throws Exception {
        ContentValues values = new ContentValues();
        values.put("size", size);
        return database.update("simple_download", values, "item_id='" + itemId + "'", null);
    }

    /**
     * Changes only the downloaded size, stored as a double.
     */
    public int updateDownloadSize(long itemId, double dzie) throws Exception {
        ContentValues values = new ContentValues();
        values.put("dsize", dzie);
        return database.update("simple_download", values, "item_id='" + itemId + "'", null);
    }

    /**
     * Returns the number of rows removed for this item_id, 0 if none.
     */
    public int deleteById(long itemId) throws Exception {
        return database.delete("simple_download", "item_id='" + itemId + "'", null);
    }

    /**
     * Removes every row and returns how many were deleted.
     */
    public int deleteAll() throws Exception {
        return database.delete("simple_download", null, null);
    }

    /**
     * Builds fresh lists on every call; the state 4, 5 and 6 lists are present even when empty, so
     * callers can fetch them without null checks.
     */
    public Map<Integer, List<WallpaperOffsetBean>> getAllByState() throws Exception {
        Map<Integer, List<WallpaperOffsetBean>> rets = new HashMap<>();

        List<WallpaperOffsetBean> runningList = new ArrayList<>();
        List<WallpaperOffsetBean> warningList = new ArrayList<>();
        List<WallpaperOffsetBean> otherList = new ArrayList<>();

        // Items are grouped by their stored state
        rets.put(4, runningList);
        rets.put(5, warningList);
        rets.put(6, otherList);

        Cursor c = null;

        try {
            c = database.rawQuery("SELECT * FROM simple_download", null);
            while (c.moveToNext()) {
                WallpaperOffsetBean item = new WallpaperOffsetBean();
                // _id is read as an int, then widened to long.
                item.setId((long) c.getInt(c.getColumnIndexOrThrow("_id")));
                item.setItemId(c.getLong(c.getColumnIndexOrThrow("item_id")));
                item.setName(c.getString(c.getColumnIndexOrThrow("name")));
                item.setLocalPath(c.getString(c.getColumnIndexOrThrow("save_path")));
                item.setRemotePath(c.getString(c.getColumnIndexOrThrow("durl")));
                item.setState(c.getInt(c.getColumnIndexOrThrow("state")));
                item.setDSize(c.getDouble(c.getColumnIndexOrThrow("dsize")));
                item.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                item.setTimestamp(c.getLong(c.getColumnIndexOrThrow("time_stamp")));
                // Each loaded item gets its own new counter.
                Counter frame = CounterFactory.newCounter();
                item.setDownloadBusInfo(frame);
                // Rows are placed only in the three lists created above, so stored states are
                // expected to be 4, 5 or 6.
                rets.get(item.getState()).add(item);
            }
        } finally {
            // Closed even when reading a row throws; a failing close is only printed.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return rets;
    }
}
