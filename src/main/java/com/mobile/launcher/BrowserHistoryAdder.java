/*
 * Builds a site record from a name, a URL and an optional icon, and passes it with a new task mark
 * to the browser module's download dispatcher as a favourite. Results go back through the given
 * receiver.
 */
package com.mobile.launcher;

import android.net.Uri;

public class BrowserHistoryAdder {

    public static void addRecord(String key, String url, String icon, ResultReceiver resultReceiver) {
        VideoSiteItem item = new VideoSiteItem();
        item.setSourceType(VideoSiteItem.SOURCE_TYPE_JS);
        item.setName(key);
        item.setUrl(url);
        long id = System.currentTimeMillis();
        item.setSiteId(id);
        if (ResourceUtil.isEmpty(icon)) {
            Uri uri = Uri.parse(url);
            icon = uri.getScheme() + "://" + uri.getAuthority() + "/favicon.png";
        }

        BookmarkStore.setIcon(item.getMediaWrapper(), icon);
        ModularApplication app = ModularApplication.getInstance();
        VideoDownloadModule module = (VideoDownloadModule) app.getSubModule("browser_module");
        SimpleTaskMark task = module.getVideoTaskManager().newSimpleMark();
        module.getDownloadDispatcher().addFavor(resultReceiver, task, item);
    }
}
