/*
 * Reads a named app asset into a single string.
 */
package com.mobile.launcher;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AssetUtils {

    public static String readAsset(Context context, String name) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(context.getAssets().open(name));
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, which ends the loop; each chunk is copied
            // as it arrives.
            while ((len = inputStream.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e("Utils", "IOException :" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore this
                }
            }
        }

        // Decodes with the platform default charset. After an IOException the bytes read so far
        // are returned, so a missing asset gives an empty string.
        return baos.toString();
    }
}
