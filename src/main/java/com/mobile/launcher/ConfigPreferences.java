package com.mobile.launcher;

import android.content.Context;

/**
 * Base of the preference wrappers that open their own files from the context.
 */
public class ConfigPreferences {

    protected Context context;

    public ConfigPreferences(Context context) {
        this.context = context;
    }
}
