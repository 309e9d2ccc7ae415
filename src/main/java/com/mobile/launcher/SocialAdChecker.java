package com.mobile.launcher;

import java.io.UnsupportedEncodingException;

/**
 * Last step of reading the site list (after the DES step): every character is shifted back by
 * 3, the same text encoding the theme list from the same server uses (CallerDataSource). Also
 * tells a social network's native ad.
 */
public class SocialAdChecker {

    /**
     * Whether the native ad comes from the social network's (Facebook's) SDK.
     */
    public static boolean isSocialAd(NativeAd ad) {
        return "fb".equals(ad.getType());
    }

    public static byte[] decode(String text) throws UnsupportedEncodingException {
        StringBuilder decoded = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            decoded.append((char) (text.charAt(i) - 3));
        }
        return decoded.toString().getBytes("UTF-8");
    }
}
