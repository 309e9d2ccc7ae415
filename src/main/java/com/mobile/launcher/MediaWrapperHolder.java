package com.mobile.launcher;

public interface MediaWrapperHolder
{
    /**
     * Returns the holder's own wrapper. ClientUpdateDownloadItem returns its live instance.
     */
    MediaWrapper getMediaWrapper();
}
