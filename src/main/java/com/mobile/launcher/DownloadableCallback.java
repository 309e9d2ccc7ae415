/*
 * Single-method callback that receives a BaseDownloadable; its accept may throw any exception.
 */
package com.mobile.launcher;

public interface DownloadableCallback
{
    void accept(final BaseDownloadable p0) throws Exception;
}
