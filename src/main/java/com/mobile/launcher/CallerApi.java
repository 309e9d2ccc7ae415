package com.mobile.launcher;

import java.util.List;
import java.util.Map;

public interface CallerApi extends ActionMarker {

    List<CallerThemeItem> getThemeItems() throws ErrorReport;

    List<CallerThemeItem> getItemsFromUrl(String requestUrl) throws ErrorReport;

    Map<Integer, List<DownloadItem>> getDownloadRecords() throws ErrorReport;
}
