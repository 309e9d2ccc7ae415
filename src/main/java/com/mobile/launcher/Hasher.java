package com.mobile.launcher;

import java.security.MessageDigest;

/**
 * MD5 digests in hex.
 */
public class Hasher {

    public static String hash(String text) {
        return hashHex(text.getBytes(), false);
    }

    public static String hashHex(byte[] bytes, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
