/*
 * Stores per-segment download records in the "m3u8_download" SQLite table, through one writable
 * database handle opened in the constructor and shared by every method. Updates and deletes pick
 * rows by their video_id column. queryItems instead selects every row sharing one m3u8_id group,
 * so all segments of a playlist come back together. Rows read back become M3u8Segment objects,
 * each given a fresh counter from CounterFactory.
 */
package com.mobile.launcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DownloadItemDao {
   private final ModularApplication context;
   private BrowserDbHelper dbHelper;
   private SQLiteDatabase database;

   public DownloadItemDao(ModularApplication context) {
      this.context = context;
      this.dbHelper = new BrowserDbHelper(context);
      // The writable handle is kept for the object's whole lifetime; no method here closes it.
      this.database = this.dbHelper.getWritableDatabase();
   }

   /**
    * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails; current_size is
    * not written here.
    */
   public synchronized long insertItem(M3u8Segment segment) {
      ContentValues values = new ContentValues();
      values.put("video_id", segment.getVideoId());
      values.put("name", segment.getName());
      values.put("save_path", segment.getSavePath());
      values.put("state", segment.getState());
      values.put("size", segment.getSize());
      values.put("durl", segment.getDownloadUrl());
      values.put("m3u8_id", segment.getGroupId());
      values.put("time_stamp", segment.getTimestamp());
      return this.database.insert("m3u8_download", null, values);
   }

   /**
    * Returns the number of rows changed, so zero means no row has that video_id; a duplicate
    * video_id would have every matching row updated.
    */
   public int updateStateDsizeTime(long videoId, int state, double size, long timestamp) {
      ContentValues values = new ContentValues();
      values.put("state", state);
      values.put("current_size", size);
      values.put("time_stamp", timestamp);
      return this.database.update("m3u8_download", values, "video_id='" + videoId + "'", null);
   }

   public int updateSize(long videoId, long size) {
      ContentValues values = new ContentValues();
      values.put("size", size);
      return this.database.update("m3u8_download", values, "video_id='" + videoId + "'", null);
   }

   public int deleteItems(long videoId) {
      return this.database.delete("m3u8_download", "video_id='" + videoId + "'", null);
   }

   /**
    * Returns an empty list when no row matches the group. The finally block closes the cursor even
    * when getColumnIndexOrThrow throws on a missing column.
    */
   public List<M3u8Segment> queryItems(long groupId) {
      Cursor cursor = null;
      List<M3u8Segment> items = new ArrayList<>();

      try {
         String query = "SELECT * FROM m3u8_download WHERE m3u8_id = " + groupId;
         cursor = this.database.rawQuery(query, null);

         while (cursor.moveToNext()) {
            M3u8Segment item = new M3u8Segment();
            // m3u8_id holds a String hashCode (see LocalVideoService.createPlaylist), which fits
            // in an int, so reading it with getInt and widening keeps the value.
            item.setGroupId((long)cursor.getInt(cursor.getColumnIndexOrThrow("m3u8_id")));
            item.setId((long)cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
            item.setVideoId(cursor.getLong(cursor.getColumnIndexOrThrow("video_id")));
            item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            item.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
            item.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow("durl")));
            item.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
            item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
            item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
            // Each loaded segment gets its own new counter rather than sharing one.
            Counter counter = CounterFactory.newCounter();
            item.setCounter(counter);
            items.add(item);
         }
      } finally {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return items;
   }
}
