/*
 * Holds a platform AudioAttributes and takes equality, hash code and text form from it alone, so
 * legacyStreamType never affects comparisons.
 */
package com.mobile.launcher;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AudioAttributesCompat implements AttributesCompat {

    /**
     * Starts at -1 until assigned.
     */
    public int legacyStreamType = -1;

    public AudioAttributes audioAttributes;

    @Override
    public int hashCode() {
        // Requires audioAttributes to be set; a null value makes hashCode and equals throw
        // NullPointerException.
        return audioAttributes.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioAttributesCompat)) {
            return false;
        }
        AudioAttributesCompat m = (AudioAttributesCompat) o;
        return audioAttributes.equals(m.audioAttributes);
    }

    @Override
    public String toString() {
        return "AudioAttributesCompat: audioattributes=" + audioAttributes;
    }
}
