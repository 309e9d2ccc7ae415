/*
 * Holds one private static int counter that starts at zero.
 */
package com.mobile.launcher;

public final class SequenceHolder {
    private static int sSequence = 0;
}
