package com.mobile.launcher.states;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Home-screen rotation rules.
 */
public class RotationHelper {

    /**
     * Rotation is on by default on tablets (smallest width of 600 dp or more), off on phones.
     */
    public static boolean getAllowRotationDefaultValue() {
        Configuration config = Resources.getSystem().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
