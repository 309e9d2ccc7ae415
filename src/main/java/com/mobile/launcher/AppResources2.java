package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class AppResources2 {
    public static final class id {
        public static final int msg_clean_module_func_interval = R.id.msg_clean_module_func_interval;
    }
}
