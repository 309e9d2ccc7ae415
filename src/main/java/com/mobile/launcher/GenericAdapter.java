package com.mobile.launcher;

/**
 * BaseDownloadLoader for one item type, with clearTasks to empty every state.
 */
public class GenericAdapter<T extends BaseDownloadable> extends BaseDownloadLoader<T> {
    public GenericAdapter(ModularApplication application, DownloadableCallback callback) {
        super(application, callback);
    }

    public void clearTasks() {
        for (java.util.Map<Long, T> bucket : itemsByState.values()) {
            bucket.clear();
        }
    }
}
