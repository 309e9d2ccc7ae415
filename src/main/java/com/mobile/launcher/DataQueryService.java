package com.mobile.launcher;

import java.util.List;
import java.util.Set;

/**
 * Runs the device queries of StatsServiceWorker in the background; each result goes to the
 * repository through its updater task, then to the receiver. A pending mark gets the new receiver
 * instead of a second run.
 */
public class DataQueryService extends ServiceBase {

    public DataQueryService(ModularApplication app, ActionMarker marker) {
        super(app, marker);
    }

    public ActionInvocation queryMemory(ResultReceiver receiver, ModuleJ mark) {
        return query(new MemoryStatsUpdater(context, receiver), receiver, mark, 1707301668L);
    }

    public ActionInvocation queryBattery(ResultReceiver receiver, ModuleL mark) {
        return query(new BatteryStatsUpdater(context, receiver), receiver, mark, 373967130L);
    }

    public ActionInvocation queryCpu(ResultReceiver receiver, ModuleF mark) {
        return query(new CpuStatsUpdater(context, receiver), receiver, mark, -925677043L);
    }

    public ActionInvocation queryStorage(ResultReceiver receiver, ModuleG mark, boolean forceNetwork) {
        return query(new StorageListUpdater(context, receiver), receiver, mark, -1890900171L, forceNetwork);
    }

    public ActionInvocation queryProcesses(ResultReceiver receiver, ModuleK mark) {
        return query(new StorageStatsUpdater(context, receiver), receiver, mark, -821074599L);
    }

    public ActionInvocation queryCache(ResultReceiver receiver, ModuleH mark) {
        return query(new SystemInfoUpdater(context, receiver), receiver, mark, -744439029L);
    }

    public ActionInvocation queryPaths(ResultReceiver receiver, ModuleI mark, Set<String> paths) {
        return query(new LongUpdater(context, receiver), receiver, mark, -2060220760L, paths);
    }

    public ActionInvocation queryItems(ResultReceiver receiver, ModuleE mark, List<ListEntry> items) {
        return query(new BooleanUpdater(context, receiver), receiver, mark, -394052698L, items);
    }

    private ActionInvocation query(BaseRequestTask task, ResultReceiver receiver, TaskMark mark, long methodId, Object... args) {
        ActionInvocation invocation;
        if (ActionInvocation.isPending(mark)) {
            invocation = prepareInvocation(receiver, mark);
        } else {
            invocation = newInvocation(task, mark, methodId, null);
            invocation.invoke(marker, args);
        }
        return invocation;
    }
}
