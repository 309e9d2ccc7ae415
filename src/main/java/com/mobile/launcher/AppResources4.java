/*
 * Integer constants grouped by resource kind: drawables, view ids and layouts. Most are plain
 * compile-time constants, while some are blank finals filled in static initializer blocks. Both
 * kinds are read-only once the class is initialised, but only the plain ones are copied into the
 * code that uses them.
 */
package com.mobile.launcher;

/**
 * Contains only nested holder classes and keeps no state of its own.
 */
public final class AppResources4 {
    /**
     * Drawable constants; one of them is set in a static block and the rest are set inline.
     */
    public static final class DrawableRes {
        public static final int adv_close = 2131230834;
        public static final int adv_transparent = 2131230839;
        /**
         * Declared without a value, so the static block just below must assign it exactly once, or
         * the class does not compile.
         */
        public static final int dark_privacy_icon;

        static {
            // Assigned when the class is initialised. Because it is not a constant expression, it
            // cannot be used as a switch case label or an annotation value, unlike the fields
            // initialised inline.
            dark_privacy_icon = 2131231043;
        }

        public static final int light_privacy_icon = 2131231137;
        public static final int notification_action_background = 2131231175;
        public static final int notification_bg = 2131231176;
        public static final int notification_bg_low = 2131231177;
        public static final int notification_bg_low_normal = 2131231178;
        public static final int notification_bg_low_pressed = 2131231179;
        public static final int notification_bg_normal = 2131231180;
        public static final int notification_bg_normal_pressed = 2131231181;
        public static final int notification_icon_background = 2131231185;
        public static final int notification_template_icon_bg = 2131231187;
        public static final int notification_template_icon_low_bg = 2131231188;
        public static final int notification_tile_bg = 2131231189;
        public static final int notify_panel_notification_icon_bg = 2131231191;
    }

    /**
     * View id constants. The blank finals are set in several small static blocks, each assigning
     * the fields declared just before it; static initialisers run once, in textual order.
     */
    public static final class IdRes {
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296282;
        public static final int action_image = 2131296283;
        public static final int action_text = 2131296295;
        public static final int actions = 2131296297;
        /**
         * These two get their values from the next static block.
         */
        public static final int ad_mopub_banner_view;
        public static final int ad_web;

        static {
            ad_mopub_banner_view = 2131296301;
            ad_web = 2131296303;
        }

        /**
         * Same pattern here: three blank finals followed by the block that sets them.
         */
        public static final int adv_fb_adchoice_id;
        public static final int adv_fb_media_id;
        public static final int adv_fb_social_text;

        static {
            adv_fb_adchoice_id = 2131296307;
            adv_fb_media_id = 2131296308;
            adv_fb_social_text = 2131296309;
        }

        /**
         * Two more blank finals, set by the block that follows.
         */
        public static final int adv_sdk_close_btn;
        public static final int adv_sdk_corner_img;

        static {
            adv_sdk_close_btn = 2131296312;
            adv_sdk_corner_img = 2131296314;
        }

        /**
         * Four blank finals whose values come from the next block.
         */
        public static final int adv_sdk_desc;
        public static final int adv_sdk_install_dl;
        public static final int adv_sdk_install_icon;
        public static final int adv_sdk_install_image;

        static {
            adv_sdk_desc = 2131296316;
            adv_sdk_install_dl = 2131296318;
            adv_sdk_install_icon = 2131296319;
            adv_sdk_install_image = 2131296320;
        }

        /**
         * The last pair of blank finals in this class; the block below assigns both.
         */
        public static final int adv_sdk_media_layout;
        public static final int adv_sdk_title;

        static {
            adv_sdk_media_layout = 2131296322;
            adv_sdk_title = 2131296324;
        }

        /**
         * From here on the ids are plain constants that the compiler copies into each use site, so
         * changing one of them means rebuilding the code that reads it.
         */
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
        public static final int msg_mob_action_clear_webview_cache = 2131296858;
        public static final int msg_mob_action_msg_logout_success = 2131296859;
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

    /**
     * Layout constants. The first two are blank finals assigned in the static block at the end,
     * after the inline ones are declared.
     */
    public static final class LayoutRes {
        public static final int direct_interstitial_layout;
        public static final int mp_banner_layout;
        public static final int notification_action = 2131493072;
        public static final int notification_action_tombstone = 2131493073;
        public static final int notification_template_custom_big = 2131493085;
        public static final int notification_template_icon_group = 2131493086;
        public static final int notification_template_part_chronometer = 2131493090;
        public static final int notification_template_part_time = 2131493091;

        static {
            // Another class that reads one of these fields triggers LayoutRes initialisation
            // first, so it sees the assigned value rather than zero.
            direct_interstitial_layout = 2131493028;
            mp_banner_layout = 2131493068;
        }
    }
}
