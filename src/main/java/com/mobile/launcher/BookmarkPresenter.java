/*
 * Adds bookmarks through AddBookmarkDialog. The dialog opens for a site unless that site is
 * already in the home site list, in which case a toast says so. The dialog reports to a
 * ResultReceiver. When that receiver is this presenter, a SimpleTaskMark with status 0 broadcasts
 * msg_flush_video_site and shows a success toast, and status 2 shows a failure toast.
 */
package com.mobile.launcher;

public class BookmarkPresenter extends BasePresenter {
	public BookmarkPresenter(ModularApplication application, FlushListener listener) {
		super(application,listener);
	}

	public void showAddBookmarkDialog(VideoSiteItem bookmark, ResultReceiver task) {
		// Duplicates are found with List.contains, so by the equals of VideoSiteItem.
		boolean exists = browserModule.getVideoSettings().getHomeSites().contains(bookmark);
		if (exists) {
			ToastHelper.showShortToast(app,
					ResourceUtil.getString(app, AppResources.StringRes.browser_favorites_web_already_add_option));
			return;
		}
		MediaWrapper mediaInfo = bookmark.getMediaWrapper();
		String icon = StringResourceUtils.getStringArrayValue(ModularApplication.getInstance(), mediaInfo, "media_icon",
				AppResources.Icons.browser_icon_app_list);
		new AddBookmarkDialog(app.getMWindowToken(), bookmark.getName(), bookmark.getUrl(), icon, task).show();
	}

	public void addBookmark(VideoSiteItem site) {
		// This presenter is the receiver here, so the dialog's result reaches receiveResult below.
		showAddBookmarkDialog(site, this);
	}

	public void addCurrentPage(ResultReceiver task) {
		// Blank item: the timestamp serves as its id, and the empty name and url are what the
		// dialog receives.
		VideoSiteItem emptyBookmark = new VideoSiteItem();
		emptyBookmark.setSiteId(System.currentTimeMillis());
		emptyBookmark.setName("");
		emptyBookmark.setUrl("");
		showAddBookmarkDialog(emptyBookmark, task);
	}

	@Override
	public void receiveResult(TaskMark source, ActionException error, Object extra) {
		// Results of any other mark type are ignored.
		if (source instanceof SimpleTaskMark) {
			int status = source.getTaskStatus();
			if (status == 0) {
				app.handleMobEmptyMessage(AppResources.IdRes.msg_flush_video_site);
				ToastHelper.showShortToast(app,
						ResourceUtil.getString(app, AppResources.StringRes.browser_common_success));
			} else if (status == 2) {
				ToastHelper.showShortToast(app,
						ResourceUtil.getString(app, AppResources.StringRes.browser_common_failed));
			}
		}
	}
}
