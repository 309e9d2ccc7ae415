/*
 * Casts the payload to a list of FileItem and stores it as the repository's clean groups; because
 * of erasure, a wrong element type only fails later when an element is read.
 */
package com.mobile.launcher;

import java.util.List;

public class StorageListRemover extends StatsUpdater {

    public StorageListRemover(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final List<FileItem> apps = (List<FileItem>) context.getPayload();
        getStatsStore().setCleanGroups(apps);
    }
}
