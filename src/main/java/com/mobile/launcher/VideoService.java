/*
 * Declares the video actions that LocalVideoService implements. They parse fetched bytes into
 * videos or weather, list stored playlists and grouped tasks, and add, list or remove site tasks;
 * each can throw ActionException.
 */
package com.mobile.launcher;

import java.util.List;
import java.util.Map;

public interface VideoService extends ActionMarker {
    DetailedWeather parseWeather(byte[] data) throws ActionException;
    List<VideoItem> parseVideoList(byte[] data) throws ActionException;
    Map<VideoDownloadItem, List<M3u8Segment>> getPlaylistsWithItems() throws ActionException;
    VideoItem parseVideo(byte[] data) throws ActionException;
    Map<Integer, List<WebVideoTask>> getVideoGroups() throws ActionException;
    List<VideoSiteItem> getTasks() throws ActionException;
    VideoSiteItem addTask(VideoSiteItem task) throws ActionException;
    VideoSiteItem removeTask(VideoSiteItem task) throws ActionException;
}
