package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class MessageIds {
    public static final class msg {
        public static final int msg_base_ad_record = R.id.msg_base_ad_record;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
    }
}
