/*
 * Starts wallpaper and theme requests on the inherited service. Each method checks whether the
 * mark already has a pending invocation. If it does, the receiver goes to prepareInvocation and no
 * second request starts; otherwise a new task is paired with the mark and a fixed numeric id and
 * invoked with the call's argument. Exceptions are printed and swallowed.
 */
package com.mobile.launcher;

public class WallpaperRequests extends ServiceBase {
    private WallpaperModule module;

    /**
     * module is only used to build download tasks; the other tasks are built from the client.
     */
    public WallpaperRequests(ModularApplication client, ActionMarker executeActionMarker,WallpaperModule module) {
        super(client, executeActionMarker);
        this.module = module;
    }

    /**
     * Returns nothing, so a caller cannot tell a pending mark from a new request or a failure.
     */
    public void requestThemeList(ResultReceiver lis, TaskMark mark) {
        try {
            if (ActionInvocation.isPending(mark)) {
                prepareInvocation(lis, mark);
                return;
            }
            createInvocation(new ThemeListTask(client, lis), mark, 1108021340L, null).invoke(service, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestWallpaperDownload(ResultReceiver lis, TaskMark mark,String remotePath) {
        try {
            if (ActionInvocation.isPending(mark)) {
                prepareInvocation(lis, mark);
                return;
            }
            // remotePath is passed as the invocation argument.
            createInvocation(new WallpaperDownloadTask(module, lis), mark, 192223556L, null)
                    .invoke(service, remotePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestWallpaperDetail(ResultReceiver lis, TaskMark mark,String jsonData) {
        try {
            if (ActionInvocation.isPending(mark)) {
                prepareInvocation(lis, mark);
                return;
            }
            // jsonData is passed as the invocation argument.
            createInvocation(new WallpaperDetailTask(client, lis), mark, 1912324556L, null)
                    .invoke(service, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestWallpaperList(ResultReceiver lis, TaskMark mark) {
        try {
            if (ActionInvocation.isPending(mark)) {
                prepareInvocation(lis, mark);
                return;
            }
            createInvocation(new WallpaperListTask(client, lis), mark, 1108028540L, null)
                    .invoke(service, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null only if an exception comes before the invocation is assigned; if invoke itself
     * throws, the created invocation is still returned.
     */
    public ActionInvocation requestDownloadedWallpaper(ResultReceiver lis, WallpaperIdMark mark, String downloadPath) {
        ActionInvocation invocation = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                invocation = prepareInvocation(lis, mark);
            } else {
                invocation = createInvocation(new DownloadedWallpaperTask(client, lis), mark, 1511860032L, null);
                invocation.invoke(service, downloadPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invocation;
    }

    /**
     * When the mark is not pending and its task already succeeded (status 0), nothing is started
     * and null is returned.
     */
    public ActionInvocation requestDownloadList(ResultReceiver lis, TaskMark mark) {
        ActionInvocation invocation = null;
        try {
            if (ActionInvocation.isPending(mark)) {
                invocation = prepareInvocation(lis, mark);
            } else if (mark.getTaskStatus() != 0) {
                invocation = createInvocation(new DownloadListTask(client, lis), mark, 1620014572L, null);
                invocation.invoke(service, new Object[0]);
            }
        } catch (Exception e) {
            // Unlike requestDownloadedWallpaper, any failure yields null even after the invocation
            // was created.
            e.printStackTrace();
            return null;
        }
        return invocation;
    }

}
