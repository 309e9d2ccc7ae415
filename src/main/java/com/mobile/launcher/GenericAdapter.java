package com.mobile.launcher;

/**
 * Adds no behaviour; it only fixes the item type for BaseDownloadLoader.
 */
public class GenericAdapter<T extends BaseDownloadable> extends BaseDownloadLoader<T> {
    public GenericAdapter(ModularApplication application, DownloadableCallback callback) {
        super(application, callback);
    }
}
