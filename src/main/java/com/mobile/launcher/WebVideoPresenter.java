/*
 * Presents a web video page. It receives page-load, toolbar and download-status messages through
 * handleMessage and drives a VideoPageView. When load progress first passes 80, it accepts the
 * page URL and lazily matches it against the configured sites. Each site has "video", "ad" and
 * "weather" script entries, each holding regex lists and a label. These entries decide whether the
 * video button is enabled, whether a play URL opens, and which retry or script-download task marks
 * are reset or started. Results of asynchronous video-info and script downloads come back through
 * receiveResult.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebVideoPresenter extends BaseWebTask {

    /**
     * True from a page start, or a detected URL change, until progress first exceeds 80; it gates
     * the one-time work done per load.
     */
    private boolean pageLoading = false;
    /**
     * Holds the accepted page URL; it stays empty until progress passes 80, and ensurePageLoaded
     * only looks up a site when it is non-empty.
     */
    private String currentUrl;
    /**
     * Cached site for currentUrl, filled lazily by ensurePageLoaded and cleared when a new page
     * starts or the URL changes.
     */
    private VideoSiteItem currentPage;
    private VideoPageView view;
    /**
     * Set on each page start; reportWatchTime measures the elapsed time from it.
     */
    private long pageStartTime;
    /**
     * Refresh is honoured only once the finished message has arrived for the current load.
     */
    private boolean pageFinished;
    /**
     * Makes reportWatchTime record at most once per page start.
     */
    private boolean statsReported = false;

    public interface VideoPageView extends WebTaskListener {
        void setDownloadEnabled(boolean enable);

        void onDownloadStatusChanged();

        void setLoading(boolean enable);

        void goBack();

        void goForward();

        void refresh();

        void collect();

        void setProgress(int progress);

        void openPlayUrl(String url);

        void openUrl(String searchText, String url);

        void showVideoList(ArrayList<VideoItem> videoList);

        void setVideoAvailable(boolean hasVideo);
    }


    public WebVideoPresenter(ModularApplication app, BasePresenter.FlushListener context) {
        super(app, context);
        // The listener must also implement VideoPageView, or this cast throws ClassCastException.
        view = (VideoPageView) context;
    }

    /**
     * For each script entry of the current site whose patterns fully match url, checks the
     * download of that entry's label.
     */
    public void onVideoUrlDetected(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 下载状态改变
        if (ensurePageLoaded()) {
            Set<Map.Entry<String, UrlItemInfo>> entries = currentPage.getJavascriptMap().entrySet();
            for (Map.Entry<String, UrlItemInfo> entry : entries) {
                UrlItemInfo item = entry.getValue();
                if (matchesVideo(url, item))
                    checkDownloadStatus(item.getLabel());
            }
        }
    }

    /**
     * Used when the video entry has no label. Asks the dispatcher to save the video-info list for
     * the URL and passes this presenter, whose receiveResult handles VideoInfoTaskMark results.
     */
    private void startDownload(String url) {
        VideoInfoTaskMark result = browserModule.getVideoTaskManager().getVideoInfoMark(url);
        browserModule.getDownloadDispatcher().saveVideoInfoList(this, result, url);
    }

    /**
     * Only the "video" entry's label is used, and url is not matched against that entry's patterns
     * here. Any exception is printed and swallowed.
     */
    public void checkVideoUrl(String url) {
        if (ResourceUtil.isEmpty(url)) {
            return;
        }

        try {
            if (ensurePageLoaded()) {
                UrlItemInfo item = currentPage.getJavascript("video");
                if (item != null)
                    requestPlay(url, item.getLabel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPlay(final String url, final String target) {
            // On Wi-Fi it proceeds at once. Otherwise a confirm dialog asks first, and only its
            // confirm button continues.
            if (NetworkInfoHelper.isWifiConnected(app)) {
                playOrDownload(url, target);
            } else {
                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(app.getMWindowToken());
                confirmDialog.setTitle(R.string.browser_wifi_dialog_title);
                confirmDialog.setMessage(R.string.browser_on_wifi_dialog_content);
                confirmDialog.setConfirmListener(
                        view -> {
                            playOrDownload(url, target);
                            confirmDialog.dismiss();
                            }
                );
                confirmDialog.setCancelListener(
                        (v) -> {
                            confirmDialog.dismiss();
                        }
                );
                confirmDialog.show();
            }
    }

    private void playOrDownload(String url, final String target) {
        // With an empty label, video info is fetched by URL and the download button stays off
        // until receiveResult turns it back on.
        if (ResourceUtil.isEmpty(target)) {
            startDownload(url);
            view.setDownloadEnabled(false);
            return;
        }

        final LocalParserVideoInfoTaskMark result = browserModule.getVideoTaskManager().getLocalParserVideoInfoMark(url);
        // With status 0, the stored items for this URL are listed straight from the DAO and no
        // request is made. Otherwise the label's script mark is used.
        if (result.getTaskStatus() == 0) {
            ArrayList<VideoItem> videoList = new ArrayList<>(browserModule.getVideoItemDao().getItems(result));
            if (videoList.size() > 0) {
                view.showVideoList(videoList);
            } else {
                ToastHelper.showShortToast(app, ResourceUtil.getString(app, R.string.browser_chk_empty));
            }
            view.setDownloadEnabled(true);

        } else {
            // Auto-play is switched on here, while checkDownloadStatus switches it off for the
            // same kind of mark.
            final WeatherRequest weather = browserModule.getVideoTaskManager().getDownloadJsMark(target);
            weather.setAutoPlay(true);
            if (weather.getTaskStatus() == 0) {
                String content = browserModule.getFileStore().getExtra(target);
                view.openPlayUrl(content);
            } else {
                // receiveResult later opens the play URL from the WeatherRequest branch.
                browserModule.getDownloadDispatcher().downloadJs(this, weather, target);
            }

            view.setDownloadEnabled(false);
        }
    }

    /**
     * Scans all configured sites in order and returns the first whose "video" entry has a pattern
     * that fully matches url. Ad and weather patterns are not consulted. Returns null for an empty
     * url or when nothing matches.
     */
    public VideoSiteItem findPageByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        List<VideoSiteItem> items = browserModule.getVideoSettings().getAllSites();
        for (VideoSiteItem item : items) {
            UrlItemInfo video = item.getJavascript("video");
            if (video != null) {
                if (matchesVideo(url, video)) {
                    return item;
                }
            }
        }

        return null;
    }


    @Override
    public void start() {
        super.start();
        currentUrl = "";
        pageFinished = false;
    }


    /**
     * VideoInfoTaskMark results come from startDownload. Status 0 lists the items, status 2 shows
     * the empty message, and every status turns the download button back on.
     */
    @Override
    public void receiveResult(TaskMark taskResult, ActionException report, Object extra) {
        if (taskResult instanceof VideoInfoTaskMark) {
            int taskStatus = taskResult.getTaskStatus();
            if (taskStatus == 0) {
                ArrayList<VideoItem> videoList = new ArrayList<>(browserModule.getVideoItemDao().getItems(taskResult));

                if (videoList.size() > 0) {
                    view.showVideoList(videoList);
            } else {
                ToastHelper.showShortToast(app, ResourceUtil.getString(app, R.string.browser_chk_empty));
            }
            } else if (taskStatus == 2) {
                ToastHelper.showShortToast(app, ResourceUtil.getString(app, R.string.browser_chk_empty));
            }
            view.setDownloadEnabled(true);
        } else if (taskResult instanceof WeatherRequest) {
            WeatherRequest weather = (WeatherRequest) taskResult;
            if (taskResult.getTaskStatus() == 0) {
                if (weather.hasResult()) {
                    String content = browserModule.getFileStore().getExtra(weather.getUrl());
                    view.openPlayUrl(content);
                }
            }
            view.setDownloadEnabled(true);
        }
    }

    /**
     * The parameter currentUrl is the page's address as sent by the caller and shadows the field;
     * this.currentUrl is the accepted address. Each block is a separate if, so the message id
     * selects what runs.
     */
    public void handleMessage(Message msg, String currentUrl) {
        if (msg.what == R.id.msg_video_download_status_start
                || msg.what == R.id.msg_video_download_status_complete
                || msg.what == R.id.msg_video_download_status_fail
                || msg.what == R.id.msg_video_download_status_pause
                || msg.what == R.id.msg_video_download_status_cancel
                || msg.what == R.id.msg_video_download_status_retry
                || msg.what == R.id.msg_video_download_status_later
                || msg.what == R.id.msg_video_download_status_need_sdcard
                || msg.what == R.id.msg_action_video_download_delete
                || msg.what == R.id.msg_action_video_download_service_over
                || msg.what == R.id.msg_action_video_download_file_attributes_error) {
            view.onDownloadStatusChanged();
        }

        if (msg.what == R.id.msg_web_page_on_started) {
            pageLoading = true;
            pageFinished = false;
            view.setLoading(true);
            view.setDownloadEnabled(true);
            this.currentUrl = "";
            // this.currentUrl was already cleared, so releaseResources stops the previous site's
            // tasks only if that site was cached in currentPage.
            releaseResources();
            currentPage = null;
            pageStartTime = System.currentTimeMillis();
            statsReported = false;
        }

        if (msg.what == R.id.msg_web_page_on_finished) {
            pageFinished = true;
            view.setLoading(false);
        }


        if (msg.what == R.id.msg_web_page_on_changed) {
            int progress = msg.arg1;
            // A new address arriving without a start message, after a load was accepted, is
            // treated as a new page. Here release runs before the URL is cleared, so the old site
            // can still be looked up.
            if (!pageLoading && !TextUtils.isEmpty(this.currentUrl) && !this.currentUrl.equals(currentUrl)) {
                pageLoading = true;
                releaseResources();
                this.currentUrl = "";
                currentPage = null;
            }

            view.setProgress(progress);
            // Example: progress 85 with pageLoading true accepts the URL, updates the video button
            // and flushes the times-up id once; later progress messages skip this because
            // pageLoading is now false.
            if (progress > 80 && pageLoading) {
                pageLoading = false;
                this.currentUrl = currentUrl;
                updateVideoButton();
                notifyUrlTimesUp();
            }
        }

        if (msg.what == R.id.msg_web_page_should_override_url_loading
                || msg.what == R.id.msg_web_page_js_parsing_address_success
                || msg.what == R.id.msg_web_page_weather_success) {
            // For the script-success messages, the retry mark of the matching entry's label is set
            // back to status 0.
            if (ensurePageLoaded()) {
                if (msg.what == R.id.msg_web_page_js_parsing_address_success) {
                    UrlItemInfo item = currentPage.getJavascript("video");
                    if (item != null)
                        resetMedia(item.getLabel());
                }

                if (msg.what == R.id.msg_web_page_weather_success) {
                    UrlItemInfo item = currentPage.getJavascript("weather");
                    if (item != null)
                        resetMedia(item.getLabel());
                }
            }


            // Lists the local parser's items for the message's URL, not for the accepted field.
            if (msg.what == R.id.msg_web_page_js_parsing_address_success) {
                final LocalParserVideoInfoTaskMark taskResult = browserModule.getVideoTaskManager().getLocalParserVideoInfoMark(currentUrl);
                final ArrayList<VideoItem> videoList = new ArrayList<>(browserModule.getVideoItemDao().getItems(taskResult));
                if (videoList.size() > 0) {
                    view.showVideoList(videoList);
                } else {
                    ToastHelper.showShortToast(app, ResourceUtil.getString(app, R.string.browser_chk_empty));
                }
                view.setDownloadEnabled(true);
            }

        }

        // Either parsing failure turns the download button back on and shows a generic failure
        // toast.
        if (msg.what == R.id.msg_web_page_js_parsing_json_failed
                || msg.what == R.id.msg_web_page_js_parsing_html_failed) {
            view.setDownloadEnabled(true);
            ToastHelper.showShortToast(app, ResourceUtil.getString(app, R.string.browser_common_failed));
        }


        // The && short-circuits, so ensurePageLoaded runs only for this message id.
        if (msg.what == R.id.msg_web_page_advert_replace_success && ensurePageLoaded()) {
            UrlItemInfo item = currentPage.getJavascript("ad");
            if (item != null)
                resetMedia(item.getLabel());
        }

        // Re-checks script downloads for the accepted URL, opens matching ad or weather play URLs,
        // flushes the same times-up id again and may record watch time.
        if (msg.what == R.id.msg_web_page_url_times_up) {
            onVideoUrlDetected(this.currentUrl);
            playAdIfMatch();
            playWeatherIfMatch();
            notifyUrlTimesUp();
            reportWatchTime();
        }




        if (msg.what == R.id.msg_video_bottom_toolbar_back) {
            view.goBack();
        }

        if (msg.what == R.id.msg_video_bottom_toolbar_next) {
            view.goForward();
        }

        if (msg.what == R.id.msg_video_bottom_toolbar_refresh) {
            // Ignored until the finished message for the current load has arrived.
            if (pageFinished) {
                view.refresh();
            }
        }


        // The download button checks the URL passed with the message, not the accepted field.
        if (msg.what == R.id.msg_video_bottom_toolbar_download) {
            checkVideoUrl(currentUrl);
        }

        if (msg.what == R.id.msg_video_bottom_toolbar_collect) {
            view.collect();
        }

        if (msg.what == R.id.msg_video_web_edit_action) {
            openEditedUrl((String) msg.obj);
        }

        if (msg.what == R.id.msg_download_status_reset) {
            view.setDownloadEnabled(true);
        }
    }

    /**
     * Records one "web_play" event, suffixed with the site name, once per page start. It needs the
     * screen to be on and more than 20 seconds since the start; for example, start at 0 ms and
     * this call at 25 000 ms gives 25 s, which is recorded.
     */
    private void reportWatchTime() {
        if (statsReported) {
            return;
        }

        try {
            PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
            // If the screen check throws, the exception is printed and timing continues as if the
            // screen were on.
            if (!pm.isScreenOn()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long now = System.currentTimeMillis();
        long seconds = (now - pageStartTime) / 1000L;
        if (seconds > 20) {
            String pageName = "";
            if (currentPage != null) {
                pageName = currentPage.getName();
            }

            statsReported = true;
            AdRecordHelper.recordEvent(app, "fun", "show", "web_play" + pageName);
        }


    }


    /**
     * Resets the retry marks of the current site's ad, video and weather labels; it does nothing
     * when no site matches.
     */
    public void releaseResources() {
        if (ensurePageLoaded()) {
            UrlItemInfo item = currentPage.getJavascript("ad");
            if (item != null)
                stopMedia(item.getLabel());

            item = currentPage.getJavascript("video");
            if (item != null)
                stopMedia(item.getLabel());

            item = currentPage.getJavascript("weather");
            if (item != null)
                stopMedia(item.getLabel());
        }
    }

    /**
     * Unlike resetMedia, this skips empty labels and calls reset instead of setting status 0.
     */
    private void stopMedia(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RetryTaskMark taskMark = browserModule.getVideoTaskManager().getRetryMark(url);
        taskMark.reset();
    }

    private void resetMedia(String url) {
        RetryTaskMark taskMark = browserModule.getVideoTaskManager().getRetryMark(url);
        taskMark.setTaskStatus(0);
    }

    private void playAdIfMatch() {
        if (ensurePageLoaded()) {
            UrlItemInfo adItem = currentPage.getJavascript("ad");
            if (adItem != null && matchesVideo(currentUrl, adItem)) {
                preparePlayer(adItem.getLabel(), false);
            }
        }
    }

    private void playWeatherIfMatch() {
        if (ensurePageLoaded()) {
            UrlItemInfo item = currentPage.getJavascript("weather");
            if (item != null && matchesVideo(currentUrl, item)) {
                preparePlayer(item.getLabel(), false);
            }
        }
    }

    /**
     * Opens the play URL stored for the label when its retry mark allows it. Both shown callers
     * pass false, so the reset branch is not taken from them.
     */
    private void preparePlayer(String url, boolean playLive) {
        RetryTaskMark weather = browserModule.getVideoTaskManager().getRetryMark(url);
        if (playLive) {
            weather.reset();
        }


        // && binds tighter than ||, so this reads as (retries left and status 3) or status 2.
        if (weather.hasRetriesLeft() && weather.getTaskStatus() == 3 || weather.getTaskStatus() == 2) {
            String playUrl = browserModule.getFileStore().getExtra(url);
            if (!TextUtils.isEmpty(playUrl)) {
                view.openPlayUrl(playUrl);
            }
        }
    }

    /**
     * The video button is enabled only when the site has a video entry whose patterns match the
     * accepted URL; in every other case it is disabled.
     */
    private void updateVideoButton() {
        if (ensurePageLoaded()) {
            UrlItemInfo videoItem = currentPage.getJavascript("video");
            if (videoItem != null && matchesVideo(currentUrl, videoItem)) {
                view.setVideoAvailable(true);
            } else {
                view.setVideoAvailable(false);
            }
        } else {
            view.setVideoAvailable(false);
        }

    }

    /**
     * The edited text becomes a search or page URL, and the search text is passed as empty.
     */
    private void openEditedUrl(String url) {
        String actualUrl = UrlUtils.buildSearchUrl(app, url);
        view.openUrl("", actualUrl);
    }

    /**
     * Looks up the site lazily. A null result is not cached, so while the URL is set and no site
     * matches, each call repeats the full findPageByUrl scan.
     */
    private boolean ensurePageLoaded() {
        if (currentPage == null) {
            if (TextUtils.isEmpty(currentUrl)) {
                return false;
            }
            currentPage = findPageByUrl(currentUrl);

        }
        return (currentPage != null);
    }

    /**
     * Only status 3 starts the script download, with auto-play off; other statuses leave the mark
     * as it is.
     */
    private void checkDownloadStatus(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final WeatherRequest request = browserModule.getVideoTaskManager().getDownloadJsMark(url);
        request.setAutoPlay(false);
        if (request.getTaskStatus() == 3) {
            browserModule.getDownloadDispatcher().downloadJs(this, request, url);
        }
    }

    private boolean matchesVideo(String url, UrlItemInfo item) {
        List<String> itemList = item.getItems();
        return matchesAnyPattern(itemList, url);
    }

    private boolean matchesAnyPattern(final List<String> patterns, final String value) {
        if (patterns == null || patterns.isEmpty()) {
            return false;
        }
        boolean find = false;
        Iterator<String> iter = patterns.iterator();
        while (iter.hasNext()) {
            String pattern = iter.next();
            Pattern compare = Pattern.compile(pattern);
            Matcher matcher = compare.matcher(value);
            // Stops at the first match; with no match, find stays false from the last pattern.
            find = matcher.matches();
            if (find) {
                break;
            }

        }

        return find;
    }

    /**
     * The message id reaches the view only when it is a BaseFragment or a BaseLinearLayout.
     */
    private void notifyUrlTimesUp() {
        if (view instanceof BaseFragment) {
            ((BaseFragment) view).flushView(R.id.msg_web_page_url_times_up);
        } else if (view instanceof BaseLinearLayout) {
            ((BaseLinearLayout) view).flushView(R.id.msg_web_page_url_times_up);
        }
    }
}
