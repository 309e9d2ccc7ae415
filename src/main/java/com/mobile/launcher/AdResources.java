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
        public static final int msg_ad_trigger_time_out = R.id.msg_ad_trigger_time_out;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_gift = R.id.iv_gift;
        public static final int ad_native_container = R.id.ad_native_container;
        public static final int layout_ad_container = R.id.layout_ad_container;
        public static final int tv_recommend_title = R.id.tv_recommend_title;
        public static final int tv_close = R.id.tv_close;
        public static final int ad_title = R.id.ad_title;
        public static final int ad_body = R.id.ad_body;
        public static final int ad_close = R.id.ad_close;
        public static final int ad_container = R.id.ad_container;
        public static final int close = R.id.close;
        public static final int install_app_name_icon = R.id.install_app_name_icon;
        public static final int install_app_name = R.id.install_app_name;
        public static final int app_install_title = R.id.app_install_title;
        public static final int app_install_desc = R.id.app_install_desc;
        public static final int app_install_size = R.id.app_install_size;
        public static final int ad_container_father = R.id.ad_container_father;
        public static final int uninstall_desc = R.id.uninstall_desc;
        public static final int swipe_hand = R.id.swipe_hand;
        public static final int root = R.id.root;
        public static final int battery_layout = R.id.battery_layout;
        public static final int battery_title = R.id.battery_title;
        public static final int smart_charging_time = R.id.smart_charging_time;
        public static final int smart_charging_date = R.id.smart_charging_date;
        public static final int memory_layout = R.id.memory_layout;
        public static final int memory_title = R.id.memory_title;
        public static final int memory_value = R.id.memory_value;
        public static final int storage_layout = R.id.storage_layout;
        public static final int storage_title = R.id.storage_title;
        public static final int storage_value = R.id.storage_value;
        public static final int tool_menu = R.id.tool_menu;
        public static final int layout_weather_card_container = R.id.layout_weather_card_container;
        public static final int menu_setting = R.id.menu_setting;
        public static final int tv_weather_time = R.id.tv_weather_time;
        public static final int tv_weather_date = R.id.tv_weather_date;
        public static final int tv_weather_temperature = R.id.tv_weather_temperature;
        public static final int tv_weather_city = R.id.tv_weather_city;
        public static final int tv_weather_temperature_range = R.id.tv_weather_temperature_range;
        public static final int iv_weather_icon = R.id.iv_weather_icon;
    }

    public static final class Messages {
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_ad_common_scene_click = R.id.msg_ad_common_scene_click;
        public static final int msg_app_charging_update_memory_info = R.id.msg_app_charging_update_memory_info;
        public static final int msg_app_charging_update_storage_info = R.id.msg_app_charging_update_storage_info;
        public static final int msg_ad_charging_refresh_ad = R.id.msg_ad_charging_refresh_ad;
        public static final int msg_weather_card_click = R.id.msg_weather_card_click;
        public static final int ad_container_father = R.id.ad_container_father;
        public static final int ad_container = R.id.ad_container;
        public static final int auto_clean_title = R.id.auto_clean_title;
        public static final int tv_app_name = R.id.tv_app_name;
        public static final int close = R.id.close;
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
        public static final int ad_module_close = R.string.ad_module_close;
        public static final int ad_module_user_recommend = R.string.ad_module_user_recommend;
        public static final int ad_module_smart_monitor_high_level = R.string.ad_module_smart_monitor_high_level;
        public static final int ad_module_smart_monitor_medium_level = R.string.ad_module_smart_monitor_medium_level;
        public static final int ad_module_smart_monitor_low_level = R.string.ad_module_smart_monitor_low_level;
        public static final int ad_module_smart_monitor_high_level_desc = R.string.ad_module_smart_monitor_high_level_desc;
        public static final int ad_module_smart_monitor_medium_level_desc = R.string.ad_module_smart_monitor_medium_level_desc;
        public static final int ad_module_smart_monitor_low_level_desc = R.string.ad_module_smart_monitor_low_level_desc;
        public static final int ad_module_smart_monitor_install_size = R.string.ad_module_smart_monitor_install_size;
        public static final int ad_module_smart_monitor_uninstall_clear = R.string.ad_module_smart_monitor_uninstall_clear;
        public static final int ad_module_charging_dialog_title = R.string.ad_module_charging_dialog_title;
        public static final int ad_module_charging_dialog_desc = R.string.ad_module_charging_dialog_desc;
        public static final int ad_module_charging_dialog_sure = R.string.ad_module_charging_dialog_sure;
        public static final int ad_module_charging_dialog_cancel = R.string.ad_module_charging_dialog_cancel;
    }

    public static final class Strings {
        public static final int ad_module_record_ad_on_count_limited = R.string.ad_module_record_ad_on_count_limited;
        public static final int ad_module_auto_clean_title = R.string.ad_module_auto_clean_title;
        public static final int ad_module_ram_over_released = R.string.ad_module_ram_over_released;
    }

    public static final class LayoutIds {
        public static final int ad_module_activity_trigger = R.layout.ad_module_activity_trigger;
        public static final int ad_module_native_to_interstitial = R.layout.ad_module_native_to_interstitial;
        public static final int ad_module_banner_to_interstitial = R.layout.ad_module_banner_to_interstitial;
        public static final int ad_module_native_ad_layout = R.layout.ad_module_native_ad_layout;
        public static final int ad_module_fb_natvie_card_layout = R.layout.ad_module_fb_natvie_card_layout;
        public static final int ad_module_activity_monitor_install = R.layout.ad_module_activity_monitor_install;
        public static final int ad_module_activity_monitor_uninstall = R.layout.ad_module_activity_monitor_uninstall;
        public static final int ad_module_swipe_guide = R.layout.ad_module_swipe_guide;
        public static final int ad_module_activity_auto_cleaner = R.layout.ad_module_activity_auto_cleaner;
        public static final int ad_module_activity_unlock = R.layout.ad_module_activity_unlock;
        public static final int ad_module_charing_main = R.layout.ad_module_charing_main;
        public static final int ad_module_charging_menu = R.layout.ad_module_charging_menu;
    }

    public static final class DrawableIds {
        public static final int ad_module_shape_banner_bg = R.drawable.ad_module_shape_banner_bg;
        public static final int ad_module_icon_gift_empty = R.drawable.ad_module_icon_gift_empty;
        public static final int ad_module_icon_smart_monitor_high = R.drawable.ad_module_icon_smart_monitor_high;
        public static final int ad_module_icon_smart_monitor_medium = R.drawable.ad_module_icon_smart_monitor_medium;
        public static final int ad_module_icon_smart_monitor_low = R.drawable.ad_module_icon_smart_monitor_low;
    }

    public static final class ColorIds {
        public static final int ad_module_smart_monitor_high_level = R.color.ad_module_smart_monitor_high_level;
        public static final int ad_module_smart_monitor_medium_level = R.color.ad_module_smart_monitor_medium_level;
        public static final int ad_module_smart_monitor_low_level = R.color.ad_module_smart_monitor_low_level;
        public static final int white = R.color.white;
        public static final int text_gray = R.color.text_gray;
        public static final int ad_module_charging_finish_progress = R.color.ad_module_charging_finish_progress;
        public static final int ad_module_charging_unfinish_progress = R.color.ad_module_charging_unfinish_progress;
        public static final int ad_module_charging_ring = R.color.ad_module_charging_ring;
    }

    public static final class AnimIds {
        public static final int ad_module_swipe_guide = R.anim.ad_module_swipe_guide;
    }
}
