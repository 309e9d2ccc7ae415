/*
 * Finds the weather script entry for the page being shown and turns it into a URL for the
 * WeatherPageListener. A page-start message looks up the bookmark whose URI authority matches the
 * page and resets the weather retry mark. A finish or times-up message then runs
 * processWeatherEntry, which either downloads the script through the dispatcher or reads the
 * stored URL from the retry state. Results come back to receiveResult. When the site list is
 * empty, the lookup requests it, and a status 0 result on that list mark repeats the lookup.
 * currentUrl and currentBookmark are shared by all these steps.
 */
package com.mobile.launcher;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

public class WeatherPageHandler extends BaseWebTask {
	private boolean weatherChecked = false;
	private VideoSiteItem currentBookmark;
	private WeatherPageListener listener2;
	private VideoDownloadModule browserModule2;
	private BrowserTaskDispatcher weatherRequester;
	private ConfigHolder weatherUrlBuilder;
	private TaskMarkManager weatherStore;
	private String currentUrl;

	public WeatherPageHandler(ModularApplication application, WeatherPageListener callback) {
		super(application, null);
		listener2 = callback;
		browserModule2 = (VideoDownloadModule) application.getSubModule("browser_module");
		weatherRequester = browserModule2.getDownloadDispatcher();
		weatherStore = browserModule2.getVideoTaskManager();
		weatherUrlBuilder = browserModule2.getFileStore();
	}

	public static boolean matchesWeatherSite(String pageUrl, UrlItemInfo weatherInfo) {
		return anyPatternMatches(weatherInfo.getItems(), pageUrl);
	}

	private static boolean anyPatternMatches(List<String> patternList, String input) {
		// A missing or empty pattern list matches nothing. Patterns are compiled on each call, and
		// the first match ends the loop.
		if (patternList == null || patternList.isEmpty()) {
			return false;
		}
		boolean found = false;
		for (String pattern : patternList) {
			if (Pattern.compile(pattern).matcher(input).matches()) {
				found = true;
				break;
			}
		}
		return found;
	}

	public VideoSiteItem findBookmarkByHost(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		List<VideoSiteItem> bookmarks = browserModule2.getVideoSettings().getAllSites();
		VideoSiteItem match = null;
		for (VideoSiteItem site : bookmarks) {
			Uri siteUri = Uri.parse(site.getUrl());
			// Sites match on URI authority, so host and port must both agree; a page on a
			// subdomain of a site's host does not match it. The first matching site wins.
			if (siteUri.getAuthority() != null && siteUri.getAuthority().equals(Uri.parse(url).getAuthority())) {
				match = site;
				break;
			}
		}
		// Site list not loaded yet: request it
		if (bookmarks.isEmpty()) {
			// The request reports to receiveResult, which repeats the lookup on status 0; this
			// call still returns null.
			browserModule2.getDownloadDispatcher().sortFavorites(this, browserModule2.getVideoTaskManager().getVideoSiteListMark());
		}
		return match;
	}

	@Override
	public void start() {
		super.start();
		// Cleared so that ensureBookmark finds nothing until a page-start message supplies a URL.
		currentUrl = "";
	}

	public void onWebMessage(Message msg, String url) {
		// A page start drops the old bookmark, so the lookup is done again for the new URL, and
		// then resets the weather retry mark for it.
		if (msg.what == AppResources.IdRes.msg_web_page_on_started) {
			this.currentUrl = url;
			currentBookmark = null;
			ensureBookmark();
			requestWeatherIfNeeded();
		}
		// Every later message needs a bookmark for the current page; without one it is ignored.
		if (currentBookmark == null) {
			return;
		}

		if (msg.what == AppResources.IdRes.msg_web_page_on_finished) {
			// On finish the entry is processed with no URL pattern check. With no entry, the
			// times-up id goes to the listener's flushView instead.
			UrlItemInfo weatherInfo = currentBookmark.getJavascript("weather");
			if (weatherInfo != null) {
				processWeatherEntry(weatherInfo, true);
			} else {
				listener2.flushView(AppResources.IdRes.msg_web_page_url_times_up);
			}
		}
		if (msg.what == AppResources.IdRes.msg_web_page_weather_success) {
			UrlItemInfo weatherInfo = currentBookmark.getJavascript("weather");
			if (weatherInfo != null) {
				cacheWeather(weatherInfo.getLabel());
			}
		}
		if (msg.what == AppResources.IdRes.msg_web_page_url_times_up) {
			UrlItemInfo weatherInfo = currentBookmark.getJavascript("weather");
			// Times-up processes the entry only when the current URL matches one of its patterns.
			if (weatherInfo != null && matchesWeatherSite(currentUrl, weatherInfo)) {
				processWeatherEntry(weatherInfo, true);
			}
		}
	}

	private void requestWeatherIfNeeded() {
		// When the start handler already found a bookmark, ensureBookmark returns it without a new
		// lookup.
		if (ensureBookmark()) {
			UrlItemInfo weatherInfo = currentBookmark.getJavascript("weather");
			if (weatherInfo != null) {
				prefetchWeather(weatherInfo.getLabel());
			}
		}
	}

	private void prefetchWeather(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		RetryTaskMark mark = browserModule2.getVideoTaskManager().getRetryMark(key);
		mark.reset();
	}

	private void cacheWeather(String key) {
		RetryTaskMark mark = browserModule2.getVideoTaskManager().getRetryMark(key);
		// Sets the retry mark for this label to status 0 after the page reports weather success.
		mark.setTaskStatus(0);
	}

	private boolean ensureBookmark() {
		if (currentBookmark == null) {
			// The lookup result is cached and redone only while no bookmark is set and a URL is
			// known.
			if (TextUtils.isEmpty(currentUrl)) {
				return false;
			}
			currentBookmark = findBookmarkByHost(currentUrl);
		}
		return currentBookmark != null;
	}

	public void processWeatherEntry(UrlItemInfo info, boolean forceRefresh) {
		RetryTaskMark retryMark = weatherStore.getRetryMark(info.getLabel());
		WeatherRequest downloadMark = weatherStore.getDownloadJsMark(info.getLabel());
		// Every caller in this class passes true, so both marks are reset before the status check.
		if (forceRefresh) {
			retryMark.reset();
			downloadMark.reset();
		}
		// A non-zero status on the script mark starts a download that reports to receiveResult;
		// status 0 goes on to the retry mark's status.
		if (downloadMark.getTaskStatus() != 0) {
			weatherRequester.downloadJs(this, downloadMark, info.getLabel());
		} else {
			openWeatherPage(info);
		}
	}

	private void openWeatherPage(UrlItemInfo info) {
		int status = weatherStore.getRetryMark(info.getLabel()).getTaskStatus();
		// Only retry status 2 or 3 hands the listener the value getExtra returns for the label;
		// any other status does nothing.
		switch (status) {
			case 2:
			case 3:
				String cachedUrl = weatherUrlBuilder.getExtra(info.getLabel());
				listener2.onWeatherUrlReady(cachedUrl);
				break;
			default:
				break;
		}
	}

	@Override
	public void receiveResult(TaskMark mark, ActionException error, Object extra) {
		if (mark instanceof WeatherRequest) {
			WeatherRequest request = (WeatherRequest) mark;
			if (mark.getTaskStatus() == 0) {
				// The value is read by the finished request's URL; non-zero statuses are ignored.
				String cachedUrl = weatherUrlBuilder.getExtra(request.getUrl());
				listener2.onWeatherUrlReady(cachedUrl);
			}
		} else if (mark instanceof VideoSiteListTaskMark) {
			switch (mark.getTaskStatus()) {
				// Status 0 repeats the bookmark lookup and processes the entry when the current
				// URL matches. Status 2 passes the times-up id to flushView. Other statuses are
				// ignored.
				case 0:
					ensureBookmark();
					if (currentBookmark == null) {
						break;
					}
					UrlItemInfo weatherInfo = currentBookmark.getJavascript("weather");
					if (weatherInfo != null && matchesWeatherSite(currentUrl, weatherInfo)) {
						processWeatherEntry(weatherInfo, true);
					}
					break;
				case 2:
					listener2.flushView(AppResources.IdRes.msg_web_page_url_times_up);
					break;
			}
		}
	}

	public interface WeatherPageListener extends BasePresenter.FlushListener {
		void onWeatherUrlReady(String url);
	}
}
