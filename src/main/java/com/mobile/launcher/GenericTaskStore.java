/*
 * Download loader for any BaseDownloadable type that adds nothing to the base loader's behaviour.
 */
package com.mobile.launcher;

public class GenericTaskStore<T extends BaseDownloadable> extends BaseDownloadLoader<T> {

    public GenericTaskStore(ModularApplication application, DownloadableCallback callback) {
        super(application, callback);
    }

}
