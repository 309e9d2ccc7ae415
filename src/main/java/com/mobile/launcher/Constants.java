/*
 * Holds int constants in the nested MessageIds class. Some names match layout elements such as
 * icon, title, text and chronometer. Others match app events: logout, download start and failures,
 * network change, power and screen changes, apk install and uninstall, session failure and memory
 * release. The values are plain literals that rise strictly in declaration order, and nothing in
 * this file gives them meaning beyond their names.
 */
package com.mobile.launcher;

public final class Constants
{
    /**
     * Every member is static final with a literal value, so the Java compiler inlines each one
     * into the classes that use it. After changing a value, those classes must be recompiled to
     * see it.
     */
    public static final class MessageIds
    {
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296282;
        public static final int action_image = 2131296283;
        public static final int action_text = 2131296295;
        public static final int actions = 2131296297;
        public static final int async = 2131296356;
        public static final int blocking = 2131296366;
        public static final int chronometer = 2131296391;
        public static final int forever = 2131296493;
        public static final int icon = 2131296511;
        public static final int icon_group = 2131296519;
        public static final int info = 2131296529;
        public static final int italic = 2131296533;
        public static final int line1 = 2131296624;
        public static final int line3 = 2131296625;
        /**
         * The msg_mob_ entries take 17 consecutive values, from this one up to
         * msg_mob_status_response_session_fail at 2131296874. msg_release_memory, at 2131296887,
         * lies outside that run.
         */
        public static final int msg_mob_action_clear_webview_cache = 2131296858;
        public static final int msg_mob_action_msg_logout_success = 2131296859;
        /**
         * Its value of 2131296860 is neither the last of the msg_mob_ run nor the largest msg_
         * value, since the response and status entries and msg_release_memory all come after it.
         */
        public static final int msg_mob_message_end = 2131296860;
        public static final int msg_mob_response_session_fail = 2131296861;
        public static final int msg_mob_status_apk_installed = 2131296862;
        public static final int msg_mob_status_apk_uninstalled = 2131296863;
        public static final int msg_mob_status_check_file_attributes_error = 2131296864;
        public static final int msg_mob_status_downlaod_common_fail = 2131296865;
        public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131296866;
        public static final int msg_mob_status_downlaod_sdcard_full = 2131296867;
        public static final int msg_mob_status_download_start = 2131296868;
        public static final int msg_mob_status_networkinfo_change = 2131296869;
        public static final int msg_mob_status_phone_power_connected = 2131296870;
        public static final int msg_mob_status_phone_power_disconnected = 2131296871;
        public static final int msg_mob_status_phone_screen_off = 2131296872;
        public static final int msg_mob_status_phone_screen_on = 2131296873;
        public static final int msg_mob_status_response_session_fail = 2131296874;
        public static final int msg_release_memory = 2131296887;
        public static final int normal = 2131296981;
        public static final int notification_background = 2131296982;
        public static final int notification_main_column = 2131296992;
        public static final int notification_main_column_container = 2131296993;
        public static final int right_icon = 2131297063;
        public static final int right_side = 2131297064;
        public static final int tag_transition_group = 2131297176;
        public static final int text = 2131297180;
        public static final int text2 = 2131297181;
        public static final int time = 2131297196;
        public static final int title = 2131297197;
    }
}
