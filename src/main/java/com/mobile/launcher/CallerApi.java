/*
 * Contract for loading caller theme lists, either from the local cache or through a request id,
 * and for reading stored download records.
 */
package com.mobile.launcher;

import java.util.List;
import java.util.Map;

public interface CallerApi extends ActionMarker {

    List<CallerThemeItem> getThemeItems() throws ActionException;

    List<CallerThemeItem> getItemsFromUrl(String requestUrl) throws ActionException;

    Map<Integer, List<DownloadItem>> getDownloadRecords() throws ActionException;
}
