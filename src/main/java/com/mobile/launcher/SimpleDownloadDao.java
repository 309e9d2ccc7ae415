package com.mobile.launcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单下载项dao
 */
public class SimpleDownloadDao {

    private final ModularApplication context;
    private DownloadDbHelper dbHelper;

    private SQLiteDatabase database;


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SimpleDownloadDao(ModularApplication context) {
        this.context = context;
        dbHelper = new DownloadDbHelper(context);
        // The database is opened once here and kept for the life of this dao. Every method below
        // uses this same handle.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 插入一个item
     *
     * @param item 下载记录
     * @return 插入记录的行id
     * @throws Exception 可能抛出的异常
     */
    public synchronized long insert(DownloadItem item) throws Exception {
        ContentValues cv = new ContentValues();

        cv.put("item_id", item.getItemId());
        cv.put("name", item.getName());
        cv.put("save_path", item.getLocalPath());
        cv.put("durl", item.getRemotePath());
        cv.put("state", item.getState());
        cv.put("size", item.getSize());
        cv.put("time_stamp", item.getTimestamp());

        // SQLiteDatabase.insert returns -1 when the row cannot be written. dsize is not set here,
        // so a new row keeps the column's default.
        return database.insert("simple_download", null, cv);
    }

    /**
     * 根据id更新状态、下载大小
     * @param itemId itemId
     * @param state 最新状态
     * @param dsize 当前下载完成大小
     * @param timestamp 当前时间戳
     * @return 操作影响的行数
     * @throws Exception 可能抛出的异常
     */
    public int updateState(long itemId, int state, double dsize, long timestamp) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("state", state);
        cv.put("dsize", dsize);
        cv.put("time_stamp", timestamp);
        // Matches every row with this item_id. Returns 0 when no row matches, and nothing is
        // inserted in that case.
        return database.update("simple_download", cv, "item_id" + "=" + "\'" + itemId + "\'", null);
    }

    /**
     * 根据itemId更新下载项大小
     * @param itemId itemId
     * @param size 最新大小
     * @return 操作影响的行数
     * @throws Exception 可能抛出的异常
     */
    public int updateSize(long itemId, long size) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("size", size);
        return database.update("simple_download", cv, "item_id" + "=" + "\'" + itemId + "\'", null);
    }

    /**
     * 根据id更新已下载大小
     * @param itemId itemId
     * @param dsize 已下载大小
     * @return 操作影响的行数
     * @throws Exception 可能抛出的异常
     */
    public int updateDownloadedSize(long itemId, double dsize) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("dsize", dsize);
        return database.update("simple_download", cv, "item_id" + "=" + "\'" + itemId + "\'", null);
    }

    /**
     * 根据id删除
     * @param itemId itemId
     * @return 操作影响的行数
     * @throws Exception 可能抛出的异常
     */
    public int deleteById(long itemId) throws Exception {
        // Returns 0 when no row has this item_id.
        return database.delete("simple_download", "item_id" + "=" + "\'" + itemId + "\'", null);
    }

    /**
     * 删除所有的下载项
     * @return 操作影响的行
     * @throws Exception 可能抛出的异常
     */
    public int deleteAll() throws Exception {
        // A null where clause removes every row. The return value is the number of rows removed.
        return database.delete("simple_download", null, null);
    }

    /**
     * 根据状态分组返回下载记录
     *
     * @return 分组后的记录
     * @throws Exception 可能抛出的异常
     */
    public Map<Integer, List<DownloadItem>> queryGroupedByState() throws Exception {
        // Only states 4, 5 and 6 get a list. A stored row with any other state makes get return
        // null, so the add throws and the whole query fails.
        Map<Integer, List<DownloadItem>> result = new HashMap<Integer, List<DownloadItem>>();
        // 按状态4、5、6分组
        result.put(4, new ArrayList<DownloadItem>());
        result.put(5, new ArrayList<DownloadItem>());

        result.put(6, new ArrayList<DownloadItem>());
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM simple_download", null);

            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                // getColumnIndexOrThrow throws if the table lacks a column, so a missing column
                // fails the query.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));//id
                item.setItemId(cursor.getLong(cursor.getColumnIndexOrThrow("item_id")));//itemId
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));//name
                item.setLocalPath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));//localPath

                item.setRemotePath(cursor.getString(cursor.getColumnIndexOrThrow("durl")));//downloadPath
                item.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));//state
                item.setDSize(cursor.getDouble(cursor.getColumnIndexOrThrow("dsize")));//actual downloaded
                item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));//total size
                item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));//timestamp of download
                // Each loaded item gets its own new counter, so no counter is shared between rows.
                item.setDownloadBusInfo(CounterFactory.newCounter());//create a busInfo for download

                result.get(item.getState()).add(item);
            }
        } catch (Exception e) {
            // The error is rethrown so the caller sees the failure. The finally block still closes
            // the cursor.
            throw e;
        } finally {
            if (cursor != null) {
                try {
                    // A failure on close is only logged, so it cannot replace the result or the
                    // exception already thrown.
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
