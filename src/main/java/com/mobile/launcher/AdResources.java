package com.mobile.launcher;

/**
 * Resource ids of the ad area under the names the code reads them by.
 */
public final class AdResources {

    public static final class ViewIds {
        public static final int msg_base_ad_record = R.id.msg_base_ad_record;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_ad_interstitial_loaded = R.id.msg_ad_interstitial_loaded;
        public static final int msg_ad_interstitial_failed = R.id.msg_ad_interstitial_failed;
        public static final int msg_ad_common_scene_click = R.id.msg_ad_common_scene_click;
        public static final int swipe_hand = R.id.swipe_hand;
    }

    public static final class LayoutIds {
        public static final int ad_module_swipe_guide = R.layout.ad_module_swipe_guide;
    }

    public static final class AnimIds {
        public static final int ad_module_swipe_guide = R.anim.ad_module_swipe_guide;
    }

    public static final class Messages {
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_ad_common_scene_click = R.id.msg_ad_common_scene_click;
    }

    public static final class StringIds {
        public static final int ad_module_record_ad_on_load_activity = R.string.ad_module_record_ad_on_load_activity;
        public static final int ad_module_record_ad_on_show_effective = R.string.ad_module_record_ad_on_show_effective;
        public static final int ad_module_record_ad_on_load_effective = R.string.ad_module_record_ad_on_load_effective;
        public static final int ad_module_record_ad_on_load = R.string.ad_module_record_ad_on_load;
        public static final int ad_module_record_ad_on_filled = R.string.ad_module_record_ad_on_filled;
        public static final int ad_module_record_ad_on_show = R.string.ad_module_record_ad_on_show;
        public static final int ad_module_record_ad_on_click = R.string.ad_module_record_ad_on_click;
        public static final int ad_module_record_ad_on_fail = R.string.ad_module_record_ad_on_fail;
    }

    public static final class Strings {
        public static final int ad_module_record_ad_on_count_limited = R.string.ad_module_record_ad_on_count_limited;
    }
}
