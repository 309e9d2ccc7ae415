package com.mobile.launcher;

public class CallerDownloadLoader<T extends BaseDownloadable> extends BaseDownloadLoader<T> {

    public CallerDownloadLoader(AdHostContext context, DownloadableCallback callback) {
        super(context, callback);
    }
}
