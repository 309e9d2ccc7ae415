/*
 * Queues video downloads and resumes tasks held by the task manager, reporting to a
 * DownloadListener. startDownload wraps m3u8 streams in a VideoDownloadItem keyed by the hash of
 * the download URL. It starts that item at once when the site mark for the URL has status 0, and
 * hands it to loadSiteList otherwise. Other videos go straight to the module. resumeDownloads
 * passes each task with status 3 to the dispatcher with this presenter as receiver, and
 * receiveResult calls onFinished when a DownloadTask reaches status 0.
 */
package com.mobile.launcher;

import java.util.ArrayList;

public class DownloadPresenter extends BasePresenter {
	/**
	 * Same object as listener, kept with its DownloadListener type so onFinished, onRefresh and
	 * onQueued can be called.
	 */
	private DownloadListener callback;

	public DownloadPresenter(ModularApplication application, DownloadListener view) {
		super(application, view);
		callback = view;
	}

	@Override
	public void receiveResult(TaskMark source, ActionException error, Object extra) {
		if (source instanceof DownloadTask && source.getTaskStatus() == 0) {
			callback.onFinished();
		}
	}

	private void resumeDownloadIfPaused(VideoItem item) {
		VideoDownloadModule module = (VideoDownloadModule) ModularApplication.getInstance().getSubModule("browser_module");
		String m3u8Url = item.getDownloadUrl();
		DownloadTask task = module.getVideoTaskManager().getVideoSizeMark(m3u8Url);
		// Only status 3 is passed on; tasks in any other status are left alone.
		if (task.getTaskStatus() == 3) {
			browserModule.getDownloadDispatcher().clearPending(this, task, item);
		}
	}
	
	public void resumeDownloads(ArrayList<VideoItem> items){
		for (int i = 0; i < items.size(); i++) {
			VideoItem item = items.get(i);
			resumeDownloadIfPaused(item);
		}
	}
	
	public void startDownload(VideoItem item) {
		if (item.isM3u8Stream()) {
			VideoDownloadItem downloadItem = new VideoDownloadItem();
			// The same download URL always yields the same id, so repeated requests for one stream
			// share an id.
			downloadItem.setId(item.getDownloadUrl().hashCode());
			downloadItem.setVideoId(item.getId());
			downloadItem.setThumbUrl(item.getThumbUrl());
			downloadItem.setDownloadUrl(item.getDownloadUrl());
			downloadItem.setName(item.getTitle());
			downloadItem.setExt(item.getExt());
			downloadItem.setHeight(item.getHeight());
			downloadItem.setWidth(item.getWidth());
			downloadItem.setHeaders(item.getHeaders());
			SiteTaskMark pageMark = browserModule.getVideoTaskManager().getSiteTaskMark(downloadItem.getDownloadUrl());
			// Status 0 on the site mark lets the download start now; otherwise the mark and the
			// item go to loadSiteList.
			if (pageMark.getTaskStatus() == 0) {
				browserModule.getEventDispatcher().startDownload(downloadItem.getId(), CounterFactory.newCounter());
			} else {
				browserModule.getDownloadDispatcher().loadSiteList(browserModule, pageMark, downloadItem);
			}
		} else {
			browserModule.requestDownload(item, CounterFactory.newCounter());
		}
		// Every request, whichever route it took, gets onQueued and then onRefresh, with the
		// analytics event recorded between them.
		callback.onQueued();
		String videoSize = item.getHeight() + "X" + item.getWidth();
		AdRecordHelper.recordEvent(app, "fun", "click", "request_download");
		callback.onRefresh();
	}


	public void onShow() {
	}

	public void onHide() {
	}

	public interface DownloadListener extends BasePresenter.FlushListener {
		void onFinished();

		void onRefresh();

		void onQueued();
	}

}
