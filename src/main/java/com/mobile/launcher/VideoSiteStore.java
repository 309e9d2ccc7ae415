/*
 * Item store for video sites that builds site lists from the id lists kept under the video task
 * manager's marks: recent, top, video site list and favourites. Each query takes the inherited
 * read lock, looks up the browser module by name and maps every id under the chosen marks to its
 * stored item, in mark order. removeFavor takes the write lock. No query removes duplicates, so a
 * site listed under two marks appears twice.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

public class VideoSiteStore extends BaseItemLoader<VideoSiteItem> {

    public VideoSiteStore(ModularApplication application, LoaderCallback callback) {
        super(application, callback);
    }

    public List<VideoSiteItem> getAllSites() {
        lock.readLock().lock();
        try {
            // The sub module is fetched on each call while the lock is held. It must be a
            // VideoDownloadModule, or the cast throws.
            VideoDownloadModule browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
            List<TaskMark> taskMarks = new ArrayList<>(3);
            // The result follows this mark order: recent, top, video site list, then favourites.
            taskMarks.add(browserModule.getVideoTaskManager().getRecentSiteListMark());
            taskMarks.add(browserModule.getVideoTaskManager().getTopSiteListMark());
            taskMarks.add(browserModule.getVideoTaskManager().getVideoSiteListMark());
            taskMarks.add(browserModule.getVideoTaskManager().getFavorSiteMark());

            List<VideoSiteItem> result = new ArrayList<>();

            for (TaskMark taskMark : taskMarks) {
                List<Long> ids = idsByMark.get(taskMark);
                // A mark with no list, or an empty one, is skipped instead of failing.
                if (ids == null || ids.size() <= 0) {
                    continue;
                }
                for (long id : ids) {
                    // Each item is added exactly as itemsById returns it; nothing here checks for
                    // null.
                    VideoSiteItem item = itemsById.get(id);
                    result.add(item);
                }
            }
            return result;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Takes the site's id off the mark's list.
     */
    public void removeFavor(TaskMark mark, VideoSiteItem site) {
        lock.writeLock().lock();
        try {
            List<Long> ids = idsByMark.get(mark);
            if (ids != null) {
                // Long.valueOf selects List.remove(Object), which takes out only the first equal
                // id. A mark with no list is left alone.
                ids.remove(Long.valueOf(site.getId()));
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public List<VideoSiteItem> getHomeSites() {
        lock.readLock().lock();
        try {
            VideoDownloadModule browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
            List<VideoSiteItem> result = new ArrayList<>();
            // Only the favourites mark feeds the home list; when it holds no ids, an empty list
            // comes back.
            List<Long> ids = idsByMark.get(browserModule.getVideoTaskManager().getFavorSiteMark());
            if (ids == null || ids.size() <= 0) {
                return result;
            }
            for (long id : ids) {
                VideoSiteItem item = itemsById.get(id);
                result.add(item);
            }
            return result;
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<VideoSiteItem> getShownSites() {
        lock.readLock().lock();
        try {
            VideoDownloadModule browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
            List<TaskMark> taskMarks = new ArrayList<>(2);
            // Recent sites come first, and only while video download is enabled; top sites are
            // always included.
            if (browserModule.isVideoDownloadEnabled()) {
                taskMarks.add(browserModule.getVideoTaskManager().getRecentSiteListMark());
            }
            taskMarks.add(browserModule.getVideoTaskManager().getTopSiteListMark());

            List<VideoSiteItem> result = new ArrayList<>();

            for (TaskMark taskMark : taskMarks) {
                List<Long> ids = idsByMark.get(taskMark);
                if (ids == null || ids.size() <= 0) {
                    continue;
                }
                for (long id : ids) {
                    VideoSiteItem item = itemsById.get(id);
                    result.add(item);
                }
            }
            return result;
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<VideoSiteItem> getRecommendedSites() {
        lock.readLock().lock();
        try {
            VideoDownloadModule browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
            List<TaskMark> taskMarks = new ArrayList<>();
            // Only the video site list mark feeds this list, so it matches the third block of
            // getAllSites.
            taskMarks.add(browserModule.getVideoTaskManager().getVideoSiteListMark());

            List<VideoSiteItem> result = new ArrayList<>();

            for (TaskMark taskMark : taskMarks) {
                List<Long> ids = idsByMark.get(taskMark);
                if (ids == null || ids.size() <= 0) {
                    continue;
                }
                for (long id : ids) {
                    VideoSiteItem item = itemsById.get(id);
                    result.add(item);
                }
            }
            return result;
        } finally {
            lock.readLock().unlock();
        }
    }

}
