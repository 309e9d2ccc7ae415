package com.mobile.launcher;

/**
 * Resource ids under the names the code reads them by.
 */
public final class MessageIds {
    public static final class msg {
        public static final int msg_base_ad_record = R.id.msg_base_ad_record;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
    }

    public static final class id {
        public static final int back = R.id.back;
        public static final int title = R.id.title;
        public static final int gift_layout = R.id.gift_layout;
        public static final int gift_dot = R.id.gift_dot;
        public static final int game = R.id.game;
        public static final int msg_sub_success = R.id.msg_sub_success;
    }

    public static final class string {
        public static final int title_dialog = R.string.title_dialog;
        public static final int message_overlay_failed = R.string.message_overlay_failed;
        public static final int setting = R.string.setting;
        public static final int cancel = R.string.cancel;
    }

    public static final class layout {
        public static final int base_module_title_bar = R.layout.base_module_title_bar;
        public static final int base_module_view_common = R.layout.base_module_view_common;
    }

    public static final class anim {
        public static final int base_module_fade_in = R.anim.base_module_fade_in;
        public static final int base_module_fade_out = R.anim.base_module_fade_out;
    }

    public static final class dimen {
        public static final int common_title_bar_height = R.dimen.common_title_bar_height;
    }
}
