package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class ResourceIds2 {
    public static final class Id {
        public static final int msg_mob_response_session_fail = R.id.msg_mob_response_session_fail;
    }
}
