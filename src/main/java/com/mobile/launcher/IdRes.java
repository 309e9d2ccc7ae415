package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class IdRes {
    public static final class Msg {
        public static final int msg_tutorial_download = R.id.msg_tutorial_download;
    }
}
