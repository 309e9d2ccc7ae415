/*
 * Looks up a MediaIcon in a MediaWrapper by passing the key and the entries of a string-array
 * resource to getMediaInfoByCandidates. It returns that icon's value, or null when the wrapper or
 * the match is null.
 */
package com.mobile.launcher;

import android.content.Context;

public class StringResourceUtils {

    /**
     * 根据key和字符串数组资源获取对应的值
     */
    public static String getStringArrayValue(Context context,
                                       MediaWrapper mediaWrapper, String key, int id) {
        if (null == mediaWrapper) {
            return null;
        }
        String[] mediaVids = context.getResources().getStringArray(id);
        MediaIcon mediaInfo = mediaWrapper.getMediaInfoByCandidates(key, mediaVids);
        if (mediaInfo != null) {
            return mediaInfo.getValue();
        } else {
            return null;
        }
    }
}
