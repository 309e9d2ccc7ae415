/*
 * Casts the payload to a list of AppInfo2 and stores it as the repository's clean items; because
 * of erasure, a wrong element type only fails when an element is read.
 */
package com.mobile.launcher;

import java.util.List;

public  class StorageListUpdater extends StatsUpdater {

    public StorageListUpdater(ModularApplication application, ResultReceiver sink) {
        super(application, sink);
    }

    @Override
    public void doRequest(TaskContext context) {
        final List<AppInfo2> apps = (List<AppInfo2>) context.getPayload();
        getStatsStore().setCleanItems(apps);
    }
}
