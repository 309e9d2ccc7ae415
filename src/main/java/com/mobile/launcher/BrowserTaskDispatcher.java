/*
 * Starts the browser module's background tasks. Each public method pairs one BaseRequestTask
 * subclass with a caller's TaskMark and ResultReceiver. When the mark is still pending, it is
 * handed to prepareInvocation and no new work starts. Otherwise a new task is wrapped by
 * newInvocation with that method's own numeric constant and invoked through the inherited marker,
 * sometimes with a payload. Exceptions are printed and swallowed, so a null return can mean the
 * work was skipped or failed before an invocation existed.
 */
package com.mobile.launcher;

public class BrowserTaskDispatcher extends ServiceBase {

    /**
     * Source of the shared favor-site mark that sortFavorites attaches as a dependency.
     */
    private VideoDownloadModule browserModule;

    public BrowserTaskDispatcher(ModularApplication app, ActionMarker marker, VideoDownloadModule browserModule) {
        super(app, marker);
        this.browserModule = browserModule;
    }

    /**
     * Returns null without starting anything when the mark is not pending and its status is 0.
     * Only reorderSites, saveFavorList, addFavor and removeFavor have this guard; the other
     * methods start a task for any mark that is not pending.
     */
    public ActionInvocation reorderSites(ResultReceiver receiver, TaskMark mark) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else if (mark.getTaskStatus() != 0) {
                BaseRequestTask task = new ReorderSitesTask(context, receiver);
                result = newInvocation(task, mark, 845600001L, null);
                // If invoke throws, the catch prints it but result is already assigned, so the
                // caller still gets the invocation; the same holds in every method here.
                result.invoke(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation sortFavorites(ResultReceiver receiver, final TaskMark mark) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else {
                InitFavorSiteTaskMark favorMark = browserModule.getVideoTaskManager().getFavorSiteMark();
                // The caller's mark is made to depend on the favor-site mark before the task
                // starts. SortFavoritesTask casts the task mark it receives to
                // VideoSiteListTaskMark.
                mark.setDependTask(favorMark);
                BaseRequestTask task = new SortFavoritesTask(context, receiver);
                result = newInvocation(task, mark, 8975600014L, null);
                result.invoke(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation saveVideoInfoList(ResultReceiver receiver, TaskMark mark, String result) {
        ActionInvocation invocation = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                invocation = prepareInvocation(receiver, mark);
            } else {
                // SaveVideoInfoTask casts its mark to VideoInfoTaskMark, the type
                // getVideoInfoMark(url) returns.
                BaseRequestTask task = new SaveVideoInfoTask(context, receiver);
                invocation = newInvocation(task, mark, 8975600013L, null);
                invocation.invoke(marker, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return invocation;
    }

    public ActionInvocation saveParserInfo(ResultReceiver receiver, TaskMark mark, final byte[] bytes) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else {
                // SaveParserInfoTask casts its mark to LocalParserVideoInfoTaskMark, the type
                // getLocalParserVideoInfoMark(url) returns.
                BaseRequestTask task = new SaveParserInfoTask(context, receiver);
                result = newInvocation(task, mark, 845600005L, null);
                result.invoke(marker, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation saveSiteItem(ResultReceiver receiver, TaskMark mark, final byte[] bytes) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else {
                BaseRequestTask task = new SaveSiteItemTask(context, receiver);
                result = newInvocation(task, mark, 8975600015L, null);
                result.invoke(marker, bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation saveFavorList(ResultReceiver receiver, TaskMark mark) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else if (mark.getTaskStatus() != 0) {
                // SaveFavorListTask casts its mark to InitFavorSiteTaskMark, so the favor-site
                // mark from the task manager is the one to pass.
                BaseRequestTask task = new SaveFavorListTask(context, receiver);
                result = newInvocation(task, mark, 845600002L, null);
                result.invoke(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation addFavor(ResultReceiver receiver, TaskMark mark, VideoSiteItem site) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else if (mark.getTaskStatus() != 0) {
                // AddFavorTask saves under the shared favor-site mark, not this one; the site goes
                // to the task as the payload.
                BaseRequestTask task = new AddFavorTask(context, receiver);
                result = newInvocation(task, mark, 845600003L, null);
                result.invoke(marker, site);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation removeFavor(ResultReceiver receiver, TaskMark mark, VideoSiteItem site) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else if (mark.getTaskStatus() != 0) {
                // Like addFavor, RemoveFavorTask works on the shared favor-site mark and takes the
                // site as the payload.
                BaseRequestTask task = new RemoveFavorTask(context, receiver);
                result = newInvocation(task, mark, 845600004L, null);
                result.invoke(marker, site);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation clearPending(ResultReceiver receiver, TaskMark mark, VideoItem pending) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else {
                // EmptyTask's doRequest does nothing, so the task body never reads the pending
                // item passed below.
                BaseRequestTask task = new EmptyTask(context, receiver);
                result = newInvocation(task, mark, 8975600012L, null);
                result.invoke(marker, pending);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation downloadJs(ResultReceiver receiver, TaskMark mark, final String result) {
        ActionInvocation invocation = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                invocation = prepareInvocation(receiver, mark);
            } else {
                // DownloadJsTask casts its mark to WeatherRequest and files the string under that
                // mark's URL; getDownloadJsMark(url) supplies such a mark.
                BaseRequestTask task = new DownloadJsTask(context, receiver);
                invocation = newInvocation(task, mark, 8975600010L, null);
                invocation.invoke(marker, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return invocation;
    }

    public ActionInvocation saveSiteTags(ResultReceiver receiver, TaskMark mark) {
        ActionInvocation result = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                result = prepareInvocation(receiver, mark);
            } else {
                BaseRequestTask task = new SaveSiteTagsTask(context, receiver);
                result = newInvocation(task, mark, 845600006L, null);
                result.invoke(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ActionInvocation loadSiteList(ResultReceiver receiver, TaskMark mark, VideoDownloadItem result) {
        ActionInvocation invocation = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                invocation = prepareInvocation(receiver, mark);
            } else {
                // LoadSiteListTask stores its item under the shared site-data mark, not under this
                // one.
                BaseRequestTask task = new LoadSiteListTask(context, receiver);
                invocation = newInvocation(task, mark, 845600008L, null);
                invocation.invoke(marker, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return invocation;
    }

}
