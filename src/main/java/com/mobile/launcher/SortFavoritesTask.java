/*
 * Splits the payload list of sites into three lists by description and saves each under its own
 * mark from the task manager: JS_DIR sites, enabled home sites, and disabled home sites. Sites
 * with any other description are left out of all three.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

public class SortFavoritesTask extends BaseRequestTask {

	public SortFavoritesTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		VideoSiteListTaskMark mark = (VideoSiteListTaskMark)taskContext.getTaskMark();
		@SuppressWarnings("unchecked")
		List<VideoSiteItem> allSites = (List<VideoSiteItem>)taskContext.getPayload();

		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		List<VideoSiteItem> siteList = new ArrayList<VideoSiteItem>();
		List<VideoSiteItem> favorList = new ArrayList<VideoSiteItem>();
		List<VideoSiteItem> jsList = new ArrayList<VideoSiteItem>();
		// For A (JS_DIR), B (home, enabled), C (home, disabled) and D (other), this gives jsList
		// [A], favorList [B] and siteList [C], and D is not saved.
		for (VideoSiteItem site : allSites) {
			if (VideoSiteItem.JS_DIR.equals(site.getDescription())) {
				jsList.add(site);
			} else if (VideoSiteItem.HOME_SITE_NAME.equals(site.getDescription())) {
				if (site.isEnabled()) {
					favorList.add(site);
				} else {
					siteList.add(site);
				}
			}
		}

		VideoSiteStore videoSettings = browserModule.getVideoSettings();
		videoSettings.saveList(browserModule.getVideoTaskManager().getRecentSiteListMark(), jsList);
		videoSettings.saveList(browserModule.getVideoTaskManager().getVideoSiteListMark(), siteList);
		videoSettings.saveList(browserModule.getVideoTaskManager().getTopSiteListMark(), favorList);
	}

}
