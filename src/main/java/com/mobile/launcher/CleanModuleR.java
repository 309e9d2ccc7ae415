package com.mobile.launcher;

/**
 * Resource ids of the CPU cooler screens under the names the code reads them by.
 */
public final class CleanModuleR {
    public static final class anim {
        public static final int clean_module_popup_window_enter = R.anim.clean_module_popup_window_enter;
        public static final int clean_module_popup_window_exit = R.anim.clean_module_popup_window_exit;
        public static final int clean_module_layout_from_bottom = R.anim.clean_module_layout_from_bottom;
    }

    public static final class color {
        public static final int clean_module_cool_status_color = R.color.clean_module_cool_status_color;
        public static final int clean_module_main_bg = R.color.clean_module_main_bg;
    }

    public static final class drawable {
        public static final int base_module_icon_arrow_left = R.drawable.base_module_icon_arrow_left;
    }

    public static final class id {
        public static final int msg_clean_module_cpu_adapter_options = R.id.msg_clean_module_cpu_adapter_options;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_cooler_rotia = R.id.tv_cooler_rotia;
        public static final int m_recyc_view = R.id.m_recyc_view;
        public static final int cpu_cooler_scanned_button = R.id.cpu_cooler_scanned_button;
        public static final int lottie_animation_view = R.id.lottie_animation_view;
        public static final int cpu_cooler_scanning_desc = R.id.cpu_cooler_scanning_desc;
        public static final int ll_cooler_top = R.id.ll_cooler_top;
        public static final int sticky_header_layout = R.id.sticky_header_layout;
        public static final int cpu_cooler_scanned_desc = R.id.cpu_cooler_scanned_desc;
        public static final int tv_cooler_unit = R.id.tv_cooler_unit;
        public static final int msg_ad_common_scene_loaded = R.id.msg_ad_common_scene_loaded;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int ll_cpu_cooler_top = R.id.ll_cpu_cooler_top;
        public static final int tv_cpu_over_title = R.id.tv_cpu_over_title;
        public static final int tv_cpu_over_desc = R.id.tv_cpu_over_desc;
        public static final int advert_container = R.id.advert_container;
        public static final int scrollView = R.id.scrollView;
    }

    public static final class layout {
        public static final int clean_module_activity_cpu_cool = R.layout.clean_module_activity_cpu_cool;
        public static final int clean_module_activity_cpu_cool_over = R.layout.clean_module_activity_cpu_cool_over;
    }

    public static final class string {
        public static final int clean_module_cpu_cooler = R.string.clean_module_cpu_cooler;
        public static final int clean_module_cpu_scanned_desc_2 = R.string.clean_module_cpu_scanned_desc_2;
        public static final int clean_module_cpu_scanned_desc = R.string.clean_module_cpu_scanned_desc;
        public static final int clean_module_cpu_scanning_desc = R.string.clean_module_cpu_scanning_desc;
        public static final int clean_module_cpu_scanned_button = R.string.clean_module_cpu_scanned_button;
        public static final int clean_module_unit_cpu = R.string.clean_module_unit_cpu;
        public static final int clean_module_cpu_heating_apps = R.string.clean_module_cpu_heating_apps;
        public static final int clean_module_cpu_over_title = R.string.clean_module_cpu_over_title;
        public static final int clean_module_cpu_over_desc = R.string.clean_module_cpu_over_desc;
    }
}
