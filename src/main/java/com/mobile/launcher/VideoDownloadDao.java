/*
 * Persists video downloads and video sites in the video_download and video_site tables of
 * browser.db. The constructor opens one writable database through its own BrowserDbHelper, and
 * every method reuses it. Inserts copy fields from a WebVideoTask or VideoSiteItem into
 * ContentValues. Updates and deletes on video_download match the video_id column, getWebUrlById
 * alone matches _id, and deleteSite matches site_id. getVideosByState reads every download row and
 * groups it by state, and getAllSites rebuilds site objects.
 */
package com.mobile.launcher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线视频下载保存数据库
 * 提供视频的插入、更新、删除等
 */
public class VideoDownloadDao {
    private BrowserDbHelper dbHelper;
    private SQLiteDatabase database;
    private final ModularApplication core;

    public VideoDownloadDao(ModularApplication core) {
        this.core = core;
        dbHelper = new BrowserDbHelper(core);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 插入视频数据
     */
    public synchronized long insertVideo(WebVideoTask video) {
        ContentValues values = new ContentValues();
        // video_id is the key that the update and delete methods match on; _id is the row id that
        // insert returns.
        values.put("video_id", video.getVideoId());
        values.put("name", video.getName());
        values.put("save_path", video.getSavePath());
        values.put("durl", video.getDownloadUrl());
        values.put("web_url", video.getWebUrl());
        values.put("state", video.getState());
        values.put("size", video.getSize());
        values.put("time_stamp", video.getTimestamp());
        
        MediaIcon icon = video.getMediaWrapper().getMediaInfo("media_icon",
                "level1");
        // Without a level1 media_icon, the icon_url column stays NULL, and getVideosByState later
        // hands that null to BookmarkStore.setIcon.
        if(icon != null){
            values.put("icon_url", icon.getUrl());
        }
        // Returns the new _id, or -1 if the insert fails.
        return database.insert("video_download", null, values);
    }

    public String getWebUrlById(long id) {
        String webUrl = null;
        // This lookup matches _id, the value insertVideo returns, unlike the other methods on this
        // table, which match video_id.
        Cursor c = database.query("video_download", new String[] {
            "web_url"
        }, "_id=?", new String[] {
            String.valueOf(id)
        }, null, null, null);
        while (c.moveToNext()) {
            webUrl = c.getString(c.getColumnIndex("web_url"));
        }
        if(c!= null){
            c.close();
        }
        return webUrl;
    }

    /**
     * 更新下载状态、下载百分比、时间
     */
    public int updateStateDsizeTime(long id, int state, double dSize, long time) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("dsize", dSize);
        values.put("time_stamp", time);
        // Returns how many rows with this video_id were updated; 0 means no such download is
        // stored. updateSize and updateDsize follow the same rule.
        return database.update("video_download", values, "video_id=\'" + id + "\'", null);
    }

    public int updateSize(long id, long size) {
        ContentValues values = new ContentValues();
        values.put("size", size);
        return database.update("video_download", values, "video_id=\'" + id + "\'", null);
    }

    public int updateDsize(long id, double dSize) {
        ContentValues values = new ContentValues();
        values.put("dsize", dSize);
        return database.update("video_download", values, "video_id=\'" + id + "\'", null);
    }

    /**
     * 删除某个视频
     */
    public int deleteVideo(long id) {
        return database.delete("video_download", "video_id=\'" + id + "\'", null);
    }

    /**
     * 删除所有的视频
     */
    public int deleteAllVideos() {
        // A null where clause deletes every row and returns the number removed.
        return database.delete("video_download", null, null);
    }

    /**
     * 获取状态不同的视频列表
     */
    public Map<Integer, List<WebVideoTask>> getVideosByState() {
        Map<Integer, List<WebVideoTask>> videoDatas = new HashMap<Integer, List<WebVideoTask>>();
        // Only states 4, 5 and 6 get a list, so each stored row must hold one of them for the add
        // below to find its bucket. Empty lists are still returned for states with no rows.
        videoDatas.put(4, new ArrayList<WebVideoTask>());
        videoDatas.put(5,
                new ArrayList<WebVideoTask>());
        videoDatas.put(6, new ArrayList<WebVideoTask>());
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM video_download", null);
            while (cursor.moveToNext()) {
                WebVideoTask video = new WebVideoTask();
                video.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                video.setVideoId(cursor.getLong(cursor.getColumnIndexOrThrow("video_id")));
                video.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                video.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
                video.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow("durl")));
                video.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                video.setDSize(cursor.getDouble(cursor.getColumnIndexOrThrow("dsize")));
                video.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
                video.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("time_stamp")));
                
                String url =  cursor.getString(cursor.getColumnIndexOrThrow("icon_url"));
                BookmarkStore.setIcon(video.getMediaWrapper(), url);
                // Each loaded task gets a new counter from CounterFactory; no counter is kept in
                // the table.
                video.setCounter(CounterFactory.newCounter());
                videoDatas.get(video.getState()).add(video);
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

        return videoDatas;
    }

    public synchronized long insertSite(VideoSiteItem site) {
        ContentValues values = new ContentValues();
        values.put("source_type", site.getSourceType());
        values.put("site_id", site.getId());
        values.put("name", site.getName());
        values.put("url", site.getUrl());
        // create_time is stamped at insert with the current epoch milliseconds, not taken from the
        // site.
        values.put("create_time", System.currentTimeMillis());
        
        MediaIcon icon = site.getMediaWrapper().getMediaInfo("media_icon",
                "level1");
        if(icon != null){
            values.put("icon_url", icon.getUrl());
        }
        return database.insert("video_site", null, values);
    }
    
    public int deleteSite(long id) {
        // id is matched against site_id, the value insertSite stored from site.getId().
        return database.delete("video_site", "site_id=\'" + id + "\'", null);
    }

    public List<VideoSiteItem> getAllSites() {
        List<VideoSiteItem> siteDatas = new ArrayList<VideoSiteItem>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM video_site", null);
            while (cursor.moveToNext()) {
                VideoSiteItem site = new VideoSiteItem();
                // source_type is narrowed to a byte, so stored values outside -128..127 wrap
                // around.
                site.setSourceType((byte) cursor.getInt(cursor.getColumnIndexOrThrow("source_type")));
                // The stored site_id comes back through setSiteId, while insertSite took it from
                // getId.
                site.setSiteId(cursor.getLong(cursor.getColumnIndexOrThrow("site_id")));
                site.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                site.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                
                String url = cursor.getString(cursor.getColumnIndexOrThrow("icon_url")); 
                BookmarkStore.setIcon(site.getMediaWrapper(), url);
                siteDatas.add(site);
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

        return siteDatas;
    }

}
