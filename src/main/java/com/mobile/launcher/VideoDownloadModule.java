/*
 * Sets up the browser video-download module: initConfig creates the ServiceModule that supplies
 * the stores and helpers, and the getters pass those parts to the download handlers. Request,
 * pause, retry, cancel and delete actions are sent as intents limited to the app's own package,
 * carrying the item id and, for requests, a counter. initListeners fills in the video and download
 * paths and then reloads saved state. receiveResult starts a download when a site task reports
 * status 0 with a download item, and isVideoDownloadEnabled gates the feature on the ad channel
 * and the ad config.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public class VideoDownloadModule extends LauncherModule implements DownloadableCallback, LoaderCallback, ResultReceiver {

    private String videoDir;
    private String downloadDir;
    /**
     * Null until initConfig runs; every getter that reads it throws NullPointerException before
     * then.
     */
    private ServiceModule components;

    @Override
    public ActionRegistry getState() {
        // The module's state is its video task manager.
        return getVideoTaskManager();
    }

    public VideoDownloadModule(ModularApplication app, String moduleName) {
        super(app, moduleName);
    }

    @Override
    public void release() {
        // Only the event dispatcher, the VideoDownloadManager, is released here.
        getEventDispatcher().release();
    }

    @Override
    protected void initConfig() throws Exception {
        components = new ServiceModule(app, this);
    }

    @Override
    protected void initData() throws Exception {

    }

    @Override
    protected void initListeners() throws Exception {
        // Paths are set during listener setup, so getDownloadDir returns null until initListeners
        // has run. The stored downloads, favourites and m3u8 items are then loaded.
        initPaths();
        refreshDownloadState();
    }

    @Override
    protected void handleModuleMessage(Message msg) {

    }

    private void initPaths() {
        // With a root path R, videoDir becomes R/video and downloadDir becomes R/video/download.
        videoDir = app.getContextRootPathName() + "/video";
        downloadDir = videoDir + "/download";
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public AppStartPrefs getDownloadStore() {
        return components.getConfig();
    }

    public VideoPathProvider getFileResolver() {
        // getFileResolver and getUrlResolver both return components.getStorage(), so they hand out
        // the same provider.
        return components.getStorage();
    }

    public TaskMarkManager getVideoTaskManager() {
        return components.getCache();
    }

    public BrowserTaskDispatcher getDownloadDispatcher() {
        return components.getFileManager();
    }

    public TutorialModule getDownloadRecord() {
        return components.getTutorialHandler();
    }

    public ConfigHolder getFileStore() {
        return components.getResponseParser();
    }

    public VideoDownloadDao getVideoStatusDao() {
        return components.getTaskDao();
    }

    public SegmentStore getM3u8Dao() {
        return components.getDownloadManager();
    }

    public DownloadItemStore getM3u8Queue() {
        return components.getDownloadQueue();
    }

    public DownloadItemDao getM3u8ProgressDao() {
        return components.getItemDao();
    }

    public M3u8ItemDao getM3u8Tracker() {
        return components.getPlaylistDao();
    }

    @Override
    public void receiveResult(TaskMark appItem, ActionException loadResult, Object extra) {
        // Acts only when the mark is a SiteTaskMark, extra is a VideoDownloadItem and the mark's
        // status is 0; the download then starts through the dispatcher with a fresh counter, and
        // loadResult is never read.
        if (appItem instanceof SiteTaskMark && extra instanceof VideoDownloadItem && appItem.getTaskStatus() == 0) {
            VideoDownloadItem item = (VideoDownloadItem) extra;
            long id = item.getId();
            VideoDownloadManager subModel = getEventDispatcher();
            subModel.startDownload(id, CounterFactory.newCounter());
        }
    }

    public GenericTaskStore getVideoDownloadDao() {
        return components.getDownloadTask();
    }

    public VideoSiteStore getVideoSettings() {
        return components.getProgressTracker();
    }

    public VideoItemStore getVideoItemDao() {
        return components.getTaskRunner();
    }

    public VideoPathProvider getUrlResolver() {
        return components.getStorage();
    }

    private void sendDownloadRequest(long itemId, Counter storeResult) {
        Intent intent = new Intent("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST");
        // The intent is limited to this app's package; the counter goes in download_item_buss_id,
        // which the handler reads back with getSerializableExtra.
        intent.setPackage(app.getPackageName());
        intent.putExtra("download_item_id", itemId);
        intent.putExtra("download_item_buss_id", storeResult);
        startService(intent);
    }

    public final void requestDownload(VideoItem item, Counter counter) {
        long id = item.getId();
        sendDownloadRequest(id, counter);
    }

    public void sendPauseRequest(WebVideoTask downloadItem) {
        // The receiving handler pauses only a task in state 5 and throws for any other state.
        Intent intent = new Intent("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE");
        intent.putExtra("download_item_id", downloadItem.getId());
        intent.setPackage(app.getPackageName());
        startService(intent);
    }

    public void sendRetryRequest(WebVideoTask downloadItem) {
        Counter stat = downloadItem.getCounter();
        // The counter's count is reset to 0 before the retry intent is sent; the intent itself
        // carries only the id.
        if (stat != null) {
            stat.setCount(0);
        }
        Intent intent = new Intent("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_RETRY");
        intent.putExtra("download_item_id", downloadItem.getId());
        intent.setPackage(app.getPackageName());
        startService(intent);
    }

    public void sendCancelRequest(WebVideoTask downloadItem) {
        Intent intent = new Intent("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_CANCEL");
        intent.putExtra("download_item_id", downloadItem.getId());
        intent.setPackage(app.getPackageName());
        startService(intent);
    }

    public void sendDeleteRequest(WebVideoTask downloadItem) {
        long id = downloadItem.getId();
        // The receiving handler rejects the delete unless the task is in state 4.
        Intent intent = new Intent("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE");
        intent.putExtra("download_item_id", id);
        intent.setPackage(app.getPackageName());
        startService(intent);
    }

    public void refreshDownloadState() {
        // Hands the initial-download mark, the favourite mark and the site-data mark from the task
        // manager to the dispatcher; the first two calls pass null, the last passes the
        // application.
        TaskMarkManager taskMark = getVideoTaskManager();
        BrowserTaskDispatcher downloadDispatcher = getDownloadDispatcher();
        TaskMark mInitialDownloadMark = taskMark.getInitDownloadMark();
        downloadDispatcher.reorderSites(null, mInitialDownloadMark);
        TaskMark favorMark = taskMark.getFavorSiteMark();
        downloadDispatcher.saveFavorList(null, favorMark);
        SiteDataTaskMark downloadTag = taskMark.getSiteDataMark();
        downloadDispatcher.saveSiteTags(app, downloadTag);
    }

    public VideoDownloadManager getEventDispatcher() {
        return components.getInfoHelper();
    }

    @Override
    public void accept(BaseDownloadable BaseDownloadable) {

    }

    @Override
    public void onLoaded(Identifiable Identifiable) {

    }

    public boolean isVideoDownloadEnabled() {
        // Organic or other-channel installs get false at once; otherwise the feature is on only
        // when the video-download ad scene has a controller with a cached ad and its config is
        // enabled. Any exception also gives false.
        boolean isOrganic = ((AdModule) app.getSubModule("ad_module")).isOrganicOrOtherChannel();
        if (isOrganic) {
            return false;
        }
        try {
            AdBaseController controller = (AdBaseController) AdEntrance.FUNCTION_VIDEO_DOWNLOAD.getScene();
            if (controller == null || !controller.isAdCached()) {
                return false;
            }
            return controller.getConfig().isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
