/*
 * A caller-typed BaseDownloadLoader; all behaviour comes from the base class and the callback
 * passed in.
 */
package com.mobile.launcher;

public class CallerDownloadLoader<T extends BaseDownloadable> extends BaseDownloadLoader<T> {

    public CallerDownloadLoader(ModularApplication context, DownloadableCallback callback) {
        super(context, callback);
    }
}
