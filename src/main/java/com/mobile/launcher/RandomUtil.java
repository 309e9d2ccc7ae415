/*
 * Holds a single Random, seeded from the clock when the class loads, that all callers share.
 */
package com.mobile.launcher;

import java.util.Random;

public class RandomUtil {
    public static final Random sharedRandom = new Random(System.currentTimeMillis());
    public static Random getSharedRandom() {
        return sharedRandom;
    }
}
