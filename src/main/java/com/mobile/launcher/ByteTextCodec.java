package com.mobile.launcher;

import android.util.Base64;

/**
 * Base64 text form of the encrypted request bytes.
 */
public class ByteTextCodec {

    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
