/*
 * Hands out TaskMark instances on demand. Each one is created on its first request and the same
 * object is returned afterwards, so callers asking for the same key share one mark and its status.
 * Marks live in two maps: classMarks holds the site-data and init-download marks, and namedMarks
 * holds the rest. clear() empties only namedMarks, so the two class-keyed marks keep their state
 * while every named mark is rebuilt fresh on next use.
 */
package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

public class TaskMarkManager extends ActionRegistry {

	/**
	 * Keyed by a class simple name, by a prefix plus URL, or by a raw site name or retry key;
	 * emptied by clear().
	 */
	private Map<String, TaskMark> namedMarks;
	/**
	 * Holds only the SiteDataTaskMark and InitDownloadTaskMark2 instances; clear() does not touch
	 * it.
	 */
	private Map<String, TaskMark> classMarks;

	public TaskMarkManager() {
		this.namedMarks = new HashMap<String, TaskMark>();
		this.classMarks = new HashMap<String, TaskMark>();
	}

	@Override
	public void clear() {
		super.clear();
		// Locks the same monitor the synchronized getters use, so a get cannot interleave with
		// emptying the map; super.clear() runs outside that lock.
		synchronized (this) {
			this.namedMarks.clear();
		}
	}

	public synchronized SiteDataTaskMark getSiteDataMark() {
		String key = SiteDataTaskMark.class.getSimpleName();
		SiteDataTaskMark result = (SiteDataTaskMark)this.classMarks.get(key);
		if (result == null) {
			result = new SiteDataTaskMark();
			this.classMarks.put(key, result);
		}

		return result;
	}

	public synchronized InitDownloadTaskMark2 getInitDownloadMark() {
		String key = InitDownloadTaskMark2.class.getSimpleName();
		InitDownloadTaskMark2 result = (InitDownloadTaskMark2)this.classMarks.get(key);
		if (result == null) {
			result = new InitDownloadTaskMark2();
			this.classMarks.put(key, result);
		}

		return result;
	}

	public synchronized VideoSiteListTaskMark getVideoSiteListMark() {
		String key = VideoSiteListTaskMark.class.getSimpleName();
		VideoSiteListTaskMark result = (VideoSiteListTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new VideoSiteListTaskMark();
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized VideoInfoTaskMark getVideoInfoMark(String url) {
		// For url "a" the key is "VideoInfoTaskMark:a", so each URL gets its own mark, and
		// repeated calls with that URL return the same one.
		String key = "VideoInfoTaskMark:" + url;
		VideoInfoTaskMark result = (VideoInfoTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new VideoInfoTaskMark(url);
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized LocalParserVideoInfoTaskMark getLocalParserVideoInfoMark(String url) {
		String key = "LocalParserVideoInfoTaskMark:" + url;
		LocalParserVideoInfoTaskMark result = (LocalParserVideoInfoTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new LocalParserVideoInfoTaskMark(url);
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized LocalParserWeatherInfoTaskMark getLocalParserWeatherInfoMark(String url) {
		String key = "LocalParserWeatherInfoTaskMark:" + url;
		LocalParserWeatherInfoTaskMark result = (LocalParserWeatherInfoTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new LocalParserWeatherInfoTaskMark(url);
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized InitFavorSiteTaskMark getFavorSiteMark() {
		String key = InitFavorSiteTaskMark.class.getSimpleName();
		InitFavorSiteTaskMark result = (InitFavorSiteTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new InitFavorSiteTaskMark();
			this.namedMarks.put(key, result);
		}

		return result;
	}

	/**
	 * Not stored in either map, so every call returns a distinct mark that clear() does not
	 * affect.
	 */
	public synchronized SimpleTaskMark newSimpleMark() {
		return new SimpleTaskMark();
	}

	public synchronized BasicTaskMark newBasicMark() {
		return new BasicTaskMark();
	}

	public synchronized DownloadTask getVideoSizeMark(String url) {
		String key = "VideoSizeTaskMark:" + url;
		DownloadTask result = (DownloadTask)this.namedMarks.get(key);
		if (result == null) {
			result = new DownloadTask(url);
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized WeatherRequest getDownloadJsMark(String url) {
		String key = "DownloadJavascriptTaskMark:" + url;
		WeatherRequest result = (WeatherRequest)this.namedMarks.get(key);
		if (result == null) {
			result = new WeatherRequest(url);
			this.namedMarks.put(key, result);
		}

		return result;
	}

	public synchronized SiteTaskMark getSiteTaskMark(String name) {
		// The name is the key as given, with no prefix, so it shares namedMarks with the other
		// keys. A name equal to one of those keys returns that mark, and the cast throws
		// ClassCastException.
		SiteTaskMark result = (SiteTaskMark)this.namedMarks.get(name);
		if (result == null) {
			result = new SiteTaskMark();
			this.namedMarks.put(name, result);
		}

		return result;
	}

	/**
	 * Returns a RecentSiteListTaskMark keyed by that class's name; SortFavoritesTask saves the
	 * enabled home sites under it.
	 */
	public synchronized RecentSiteListTaskMark getTopSiteListMark() {
		String key = RecentSiteListTaskMark.class.getSimpleName();
		RecentSiteListTaskMark result = (RecentSiteListTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new RecentSiteListTaskMark();
			this.namedMarks.put(key, result);
		}

		return result;
	}

	/**
	 * Returns a TopSiteListTaskMark keyed by that class's name; SortFavoritesTask saves the JS_DIR
	 * sites under it.
	 */
	public synchronized TopSiteListTaskMark getRecentSiteListMark() {
		String key = TopSiteListTaskMark.class.getSimpleName();
		TopSiteListTaskMark result = (TopSiteListTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new TopSiteListTaskMark();
			this.namedMarks.put(key, result);
		}

		return result;
	}

	/**
	 * Uses raw keys like getSiteTaskMark. After clear() drops the mark, the next call builds a
	 * fresh one with five retries.
	 */
	public synchronized RetryTaskMark getRetryMark(String key) {
		RetryTaskMark result = (RetryTaskMark)this.namedMarks.get(key);
		if (result == null) {
			result = new RetryTaskMark();
			this.namedMarks.put(key, result);
		}

		return result;
	}
}
