/*
 * Item store for video downloads that answers state queries from the browser module's m3u8 queue
 * and drops ids from its own mark lists. Queries hold the inherited read lock and removal holds
 * the write lock, so a removal never overlaps a state query on this store.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadItemStore extends BaseItemLoader<VideoDownloadItem> {

    private VideoDownloadModule browserModule;

    public DownloadItemStore(ModularApplication application, LoaderCallback callback) {
        super(application, callback);
        // The sub module registered as "browser_module" must be a VideoDownloadModule, or this
        // cast throws ClassCastException when the store is built.
        browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
    }

    public List<VideoDownloadItem> getItemsByState(int state) {
        lock.readLock().lock();
        try {
            List<VideoDownloadItem> items = new ArrayList<>();
            // Only items queued under the site data mark are checked, by exact state value. When
            // none match, the result is an empty list rather than null.
            SiteDataTaskMark group = browserModule.getVideoTaskManager().getSiteDataMark();
            List<VideoDownloadItem> taskList = browserModule.getM3u8Queue().getItems(group);
            for (VideoDownloadItem item : taskList) {
                if (item.getState() == state) {
                    items.add(item);
                }
            }

            return items;
        } finally {
            lock.readLock().unlock();
        }
    }

    public VideoDownloadItem getItem(long id) {
        return getItemById(id);
    }

    /**
     * Every mark whose id list holds uniqueId loses that id, and the item is dropped from
     * itemsById. For example, an id listed under two marks is taken off both lists.
     */
    public void removeFromLists(long uniqueId) {
        lock.writeLock().lock();
        try {
            Set<TaskMark> taskMarks = idsByMark.keySet();
            for (TaskMark taskMark : taskMarks) {
                ArrayList<Long> taskList = idsByMark.get(taskMark);
                if (!taskList.contains(uniqueId)) {
                    continue;
                }
                taskList.remove(Long.valueOf(uniqueId));
                itemsById.remove(Long.valueOf(uniqueId));
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

}
