/*
 * Holds int identifiers as compile-time constants, sorted by kind into nested classes: one
 * launcher image id, view and message ids, and text ids. javac copies each such value into every
 * class that reads it. So after a value changes here, those classes keep the old number until they
 * are rebuilt. Each value is reached by a qualified name such as
 * AppResources3.IdRes.msg_restart_launcher.
 */
package com.mobile.launcher;

public final class AppResources3 {

    /**
     * The single value here begins 0x7f0e. Every IdRes value begins 0x7f09 and every StringRes
     * value begins 0x7f11, so this constant can never equal one from the other two classes.
     */
    public static final class MipmapRes {
        public static final int ic_launcher = 0x7f0e0009;

    }

    /**
     * In this class, sorting the names by character code also sorts the values upward. This holds
     * across both the msg_ block at the top and the block from action0 down. For example,
     * mopub_container is 0x7f0901a3, the msg_ values lie between 0x7f0901d6 and 0x7f0902b0, and
     * mtrl_child_content_container is 0x7f0902bc. The msg_ block is declared by banner group
     * instead, so numeric neighbours can sit far apart in the source.
     */
    public static final class IdRes {
        /**
         * Notification Ids.
         */
        public static final int msg_check_wallpaper_notification_notify = 0x7f090224; //刷新壁纸通知
        /**
         * The msg_mob_ constants, across this group and the two banners below, fill the run
         * 0x7f09025a through 0x7f09026a with no gap. These two hold 25a and 25b, the mob group
         * holds 25c to 25f and 26a, and the sdk group holds 260 to 269.
         */
        public static final int msg_mob_action_clear_webview_cache = 0x7f09025a;
        public static final int msg_mob_action_msg_logout_success = 0x7f09025b;
        /*******************************************sdk相关***********************************************/
        public static final int msg_mob_status_check_file_attributes_error = 0x7f090260;
        /**
         * With the constant just above, the ten msg_mob_status_ entries of this group rise by one
         * per line, from 0x7f090260 to 0x7f090269. Here declaration order and name order agree:
         * the three downlaod_ entries (261 to 263) come before download_start (264).
         */
        public static final int msg_mob_status_downlaod_common_fail = 0x7f090261;
        public static final int msg_mob_status_downlaod_sdcard_cant_write = 0x7f090262;
        public static final int msg_mob_status_downlaod_sdcard_full = 0x7f090263;
        public static final int msg_mob_status_download_start = 0x7f090264;
        public static final int msg_mob_status_networkinfo_change = 0x7f090265;
        public static final int msg_mob_status_phone_power_connected = 0x7f090266;
        public static final int msg_mob_status_phone_power_disconnected = 0x7f090267;
        public static final int msg_mob_status_phone_screen_off = 0x7f090268;
        public static final int msg_mob_status_phone_screen_on = 0x7f090269;
        /**************************************广告相关************************************************/
        public static final int msg_base_ad_record = 0x7f090200;
        /**
         * At 0x7f0901d6 this is the lowest msg_ value in the class, matching msg_ad sorting before
         * every other msg_ name.
         */
        public static final int msg_ad_card_time_count = 0x7f0901d6;
        /**************************************桌面点击和安装相关************************************************/
        public static final int msg_base_on_desk_item_click = 0x7f090206;               //桌面点击响应事件
        public static final int msg_base_desk_boost_icon_update = 0x7f090203;           //更新桌面手机助手图标事件
        public static final int msg_base_desk_boost_icon_click = 0x7f090202;            //手机助手图标点击事件
        /**
         * These three are declared wait, success, fail, yet hold descending values 0x7f09023b,
         * 0x7f09023a and 0x7f090239. This follows the name order, in which fail comes first.
         */
        public static final int msg_create_shortcut_on_wait = 0x7f09023b;               //桌面安装 点击图标等待
        public static final int msg_create_shortcut_on_success = 0x7f09023a;            //桌面安装 添加图标成功
        public static final int msg_create_shortcut_on_fail = 0x7f090239;               //桌面安装 添加图标失败
        /**************************************导流服务器相关************************************************/
        public static final int msg_receive_check_string_file_end = 0x7f09026d;
        /**
         * The six msg_receive_ values run without a gap from 0x7f09026d to 0x7f090272, in this
         * name order: check_string_file_end, creat_string_file_end, referrer_url,
         * reinstall_check_info, swipe_close, true_user_info. That differs from the order they are
         * declared in.
         */
        public static final int msg_receive_creat_string_file_end = 0x7f09026e;
        public static final int msg_receive_true_user_info = 0x7f090272;
        public static final int msg_receive_swipe_close = 0x7f090271;
        public static final int msg_receive_referrer_url = 0x7f09026f;
        public static final int msg_receive_reinstall_check_info = 0x7f090270;
        /******************************************* 调频优化 ******************************************************/
        public static final int msg_base_current_memory_radio = 0x7f090201; //更新手机当前的可用内存比率
        public static final int msg_base_desk_boost_interval = 0x7f090204;  //调频优化发送事件的时间间隔
        /*******************************************notification***********************************************/
        public static final int msg_check_gift_notification_notify = 0x7f090223; //刷新礼物通知
        public static final int msg_restart_launcher = 0x7f09027a; //重启
        public static final int msg_base_notification_service_on_create = 0x7f090205;
        /**
         * Being constant expressions, these msg_ values can serve as switch case labels. Two
         * labels with the same value in one switch fail to compile, so an equal pair cannot both
         * be handled by the same switch.
         */
        public static final int msg_clear_all_activity = 0x7f090237;
        public static final int msg_release_memory = 0x7f090277; //清理内存
        public static final int msg_base_on_package_add = 0x7f090209; //包安装监听
        public static final int msg_base_on_overlay_permission_granted = 0x7f090208;
        public static final int msg_base_on_overlay_permission_denied = 0x7f090207;
        /**************************************订阅相关************************************************/
        public static final int msg_sub_success = 0x7f09028e; //订阅成功
        /**************************************mob相关************************************************/
        public static final int msg_mob_message_end = 0x7f09025c;
        public static final int msg_mob_response_session_fail = 0x7f09025d;
        public static final int msg_mob_status_apk_installed = 0x7f09025e;
        public static final int msg_mob_status_apk_uninstalled = 0x7f09025f;
        /**
         * This constant (0x7f09026a) and msg_mob_response_session_fail (0x7f09025d) differ only by
         * status_ in the name. They hold distinct values, so one cannot stand in for the other.
         */
        public static final int msg_mob_status_response_session_fail = 0x7f09026a;
        /**************************************天气相关************************************************/
        public static final int msg_fetch_weather_info = 0x7f090242; //获取天气
        /**
         * At 0x7f0902b0 this is the highest msg_ value and last in name order. The fetch constant
         * just above sits far lower, at 0x7f090242, since fetch sorts before mob, receive,
         * release, restart and sub.
         */
        public static final int msg_weather_open_detail_by_browser = 0x7f0902b0; //使用浏览器打开天气详情

        /**
         * From here to the end of the class, declarations follow the character-code order of the
         * names: capitals first, then the underscore, then lower case. So listMode (0x7f090172)
         * precedes list_item (0x7f090174), and textWatcher (0x7f0903a1) precedes
         * text_input_password_toggle (0x7f0903a5).
         */
        public static final int action0 = 0x7f09000c;
        public static final int action_bar = 0x7f09000e;
        public static final int action_bar_activity_content = 0x7f09000f;
        public static final int action_bar_container = 0x7f090010;
        public static final int action_bar_root = 0x7f090012;
        public static final int action_bar_spinner = 0x7f090013;
        public static final int action_bar_subtitle = 0x7f090014;
        public static final int action_bar_title = 0x7f090015;
        public static final int action_container = 0x7f090016;
        public static final int action_context_bar = 0x7f090017;
        public static final int action_divider = 0x7f09001a;
        public static final int action_image = 0x7f09001b;
        public static final int action_menu_divider = 0x7f09001c;
        public static final int action_menu_presenter = 0x7f09001d;
        public static final int action_mode_bar = 0x7f09001e;
        public static final int action_mode_bar_stub = 0x7f09001f;
        public static final int action_mode_close_button = 0x7f090020;
        public static final int action_text = 0x7f090027;
        public static final int actions = 0x7f090029;
        public static final int activity_chooser_view_content = 0x7f09002a;
        /**
         * ad_mopub_banner_view (0x7f09002d) and ad_web (0x7f09002f) come before add (0x7f090030)
         * because the underscore sorts before the letter d.
         */
        public static final int ad_mopub_banner_view = 0x7f09002d;
        public static final int ad_web = 0x7f09002f;
        public static final int add = 0x7f090030;
        public static final int adv_fb_adchoice_id = 0x7f090033;
        public static final int adv_fb_media_id = 0x7f090034;
        public static final int adv_fb_social_text = 0x7f090035;
        public static final int adv_sdk_am_media = 0x7f090036;
        public static final int adv_sdk_click_mask = 0x7f090037;
        public static final int adv_sdk_close_btn = 0x7f090038;
        public static final int adv_sdk_corner_container = 0x7f090039;
        public static final int adv_sdk_corner_img = 0x7f09003a;
        public static final int adv_sdk_corner_text = 0x7f09003b;
        public static final int adv_sdk_desc = 0x7f09003c;
        public static final int adv_sdk_detail_layout = 0x7f09003d;
        public static final int adv_sdk_install_dl = 0x7f09003e;
        public static final int adv_sdk_install_icon = 0x7f09003f;
        public static final int adv_sdk_install_image = 0x7f090040;
        public static final int adv_sdk_media_container = 0x7f090041;
        public static final int adv_sdk_media_layout = 0x7f090042;
        public static final int adv_sdk_time_close_btn = 0x7f090043;
        public static final int adv_sdk_title = 0x7f090044;
        public static final int alertTitle = 0x7f09004b;
        public static final int always = 0x7f090055;
        public static final int am_ad_container = 0x7f090056;
        public static final int async = 0x7f090064;
        public static final int auto = 0x7f090065;
        public static final int back = 0x7f090067;
        public static final int beginning = 0x7f09006d;
        public static final int blocking = 0x7f09006e;
        public static final int bottom = 0x7f09006f;
        public static final int buttonPanel = 0x7f09007f;
        public static final int cancel_action = 0x7f090080;
        public static final int center = 0x7f090083;
        public static final int checkbox = 0x7f090086;
        public static final int chronometer = 0x7f090087;
        public static final int collapseActionView = 0x7f09008c;
        public static final int container = 0x7f09008e;
        public static final int content = 0x7f090090;
        public static final int contentPanel = 0x7f090091;
        public static final int coordinator = 0x7f090093;
        public static final int custom = 0x7f090097;
        public static final int customPanel = 0x7f090098;
        public static final int dataBinding = 0x7f09009d;
        public static final int decor_content_parent = 0x7f09009e;
        public static final int default_activity_button = 0x7f09009f;
        public static final int desc = 0x7f0900a3;
        public static final int design_bottom_sheet = 0x7f0900a5;
        public static final int design_menu_item_action_area = 0x7f0900a6;
        public static final int design_menu_item_action_area_stub = 0x7f0900a7;
        public static final int design_menu_item_text = 0x7f0900a8;
        public static final int design_navigation_view = 0x7f0900a9;
        public static final int disableHome = 0x7f0900ad;
        public static final int edit_query = 0x7f0900b8;
        public static final int empty_view_image = 0x7f0900b9;
        public static final int end = 0x7f0900bc;
        public static final int end_padder = 0x7f0900bd;
        public static final int expand_activities_button = 0x7f0900d9;
        public static final int expanded_menu = 0x7f0900da;
        public static final int fill = 0x7f0900dd;
        public static final int filled = 0x7f0900e0;
        public static final int fixed = 0x7f0900e2;
        public static final int forever = 0x7f0900ed;
        public static final int game = 0x7f0900f1;
        public static final int ghost_view = 0x7f0900f2;
        public static final int gift = 0x7f0900f3;
        public static final int gift_dot = 0x7f0900f4;
        public static final int gift_layout = 0x7f0900f5;
        public static final int group_divider = 0x7f0900f6;
        public static final int home = 0x7f0900fc;
        public static final int homeAsUp = 0x7f0900fd;
        public static final int icon = 0x7f0900ff;
        public static final int icon_group = 0x7f090107;
        public static final int ifRoom = 0x7f09010c;
        public static final int image = 0x7f09010d;
        public static final int info = 0x7f090111;
        public static final int invisible = 0x7f090114;
        public static final int italic = 0x7f090115;
        public static final int item_touch_helper_previous_elevation = 0x7f09011b;
        public static final int iv_rate = 0x7f090139;
        /**
         * iv_star_1 to iv_star_5 hold consecutive values 0x7f09013d to 0x7f090141, so star n
         * equals 0x7f09013c plus n as written.
         */
        public static final int iv_star_1 = 0x7f09013d;
        public static final int iv_star_2 = 0x7f09013e;
        public static final int iv_star_3 = 0x7f09013f;
        public static final int iv_star_4 = 0x7f090140;
        public static final int iv_star_5 = 0x7f090141;
        public static final int labeled = 0x7f090151;
        public static final int largeLabel = 0x7f090152;
        public static final int left = 0x7f09016e;
        public static final int line1 = 0x7f090170;
        public static final int line3 = 0x7f090171;
        public static final int listMode = 0x7f090172;
        public static final int list_item = 0x7f090174;
        public static final int lottie_layer_name = 0x7f09018f;
        public static final int masked = 0x7f090198;
        public static final int media_actions = 0x7f090199;
        public static final int message = 0x7f09019f;
        public static final int middle = 0x7f0901a0;
        public static final int mini = 0x7f0901a1;
        public static final int mopub_container = 0x7f0901a3;
        public static final int mtrl_child_content_container = 0x7f0902bc;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0902bd;
        /**
         * The five mui constants run 0x7f0902be to 0x7f0902c2. The three with a double underscore
         * come first because an underscore sorts before the letter l of mui_load_.
         */
        public static final int mui__delay_flush_view = 0x7f0902be;
        public static final int mui__loadable_contentview_id = 0x7f0902bf;
        public static final int mui__mm_update_load_state_id = 0x7f0902c0;
        public static final int mui_load_view_id = 0x7f0902c1;
        public static final int mui_load_wait_button_id = 0x7f0902c2;
        public static final int multiply = 0x7f0902c3;
        public static final int navigation_header_container = 0x7f0902d0;
        public static final int never = 0x7f0902d1;
        public static final int none = 0x7f0902d4;
        public static final int normal = 0x7f0902d5;
        public static final int notification_background = 0x7f0902d6;
        /**
         * These three IdRes values, 0x7f0902d8 to 0x7f0902da, share their names with three
         * StringRes constants that hold 0x7f110199 to 0x7f11019b. Only the nested class named in a
         * reference decides which value it gets.
         */
        public static final int notification_channel_name = 0x7f0902d8;
        public static final int notification_channel_text = 0x7f0902d9;
        public static final int notification_channel_title = 0x7f0902da;
        public static final int notification_main_column = 0x7f0902e0;
        public static final int notification_main_column_container = 0x7f0902e1;
        public static final int onAttachStateChangeListener = 0x7f0902e9;
        public static final int onDateChanged = 0x7f0902ea;
        public static final int outline = 0x7f0902ec;
        public static final int parallax = 0x7f0902f0;
        public static final int parentPanel = 0x7f0902f1;
        public static final int parent_matrix = 0x7f0902f2;
        public static final int pin = 0x7f09030d;
        public static final int progress_circular = 0x7f090318;
        public static final int progress_horizontal = 0x7f090319;
        public static final int radio = 0x7f09031c;
        public static final int restart = 0x7f090323;
        public static final int reverse = 0x7f090325;
        public static final int right = 0x7f090326;
        public static final int right_icon = 0x7f090327;
        public static final int right_side = 0x7f090328;
        public static final int save_image_matrix = 0x7f090338;
        public static final int save_non_transition_alpha = 0x7f090339;
        public static final int save_scale_type = 0x7f09033a;
        public static final int screen = 0x7f09033b;
        public static final int scrollIndicatorDown = 0x7f09033e;
        public static final int scrollIndicatorUp = 0x7f09033f;
        public static final int scrollView = 0x7f090340;
        public static final int scrollable = 0x7f090341;
        public static final int search_badge = 0x7f090342;
        public static final int search_bar = 0x7f090343;
        public static final int search_button = 0x7f090344;
        public static final int search_close_btn = 0x7f090345;
        public static final int search_edit_frame = 0x7f090349;
        public static final int search_go_btn = 0x7f09034a;
        public static final int search_mag_icon = 0x7f09034b;
        public static final int search_plate = 0x7f09034c;
        public static final int search_src_text = 0x7f09034d;
        public static final int search_voice_btn = 0x7f09034f;
        public static final int select_dialog_listview = 0x7f090353;
        public static final int selected = 0x7f09035a;
        public static final int shortcut = 0x7f09035c;
        public static final int showCustom = 0x7f09035e;
        public static final int showHome = 0x7f09035f;
        public static final int showTitle = 0x7f090360;
        public static final int smallLabel = 0x7f090361;
        public static final int snackbar_action = 0x7f090366;
        public static final int snackbar_text = 0x7f090367;
        public static final int spacer = 0x7f09036a;
        public static final int split_action_bar = 0x7f09036d;
        public static final int src_atop = 0x7f09036e;
        public static final int src_in = 0x7f09036f;
        public static final int src_over = 0x7f090370;
        public static final int start = 0x7f090372;
        public static final int status_bar_latest_event_content = 0x7f090375;
        /**
         * status_bar_latest_event_content (0x7f090375) precedes the two statusbarutil_ entries
         * (0x7f090376, 0x7f090377) because the underscore after status sorts before the letter b.
         */
        public static final int statusbarutil_fake_status_bar_view = 0x7f090376;
        public static final int statusbarutil_translucent_view = 0x7f090377;
        public static final int stretch = 0x7f09037c;
        public static final int strong = 0x7f09037e;
        public static final int submenuarrow = 0x7f090381;
        public static final int submit_area = 0x7f090382;
        public static final int tabMode = 0x7f090392;
        public static final int tag_transition_group = 0x7f090398;
        public static final int tag_unhandled_key_event_manager = 0x7f090399;
        public static final int tag_unhandled_key_listeners = 0x7f09039a;
        public static final int text = 0x7f09039c;
        public static final int text2 = 0x7f09039d;
        public static final int textSpacerNoButtons = 0x7f09039e;
        public static final int textSpacerNoTitle = 0x7f09039f;
        public static final int textWatcher = 0x7f0903a1;
        public static final int text_input_password_toggle = 0x7f0903a5;
        public static final int textinput_counter = 0x7f0903a7;
        public static final int textinput_error = 0x7f0903a8;
        public static final int textinput_helper_text = 0x7f0903a9;
        public static final int time = 0x7f0903ac;
        public static final int title = 0x7f0903ad;
        public static final int titleDividerNoCustom = 0x7f0903ae;
        public static final int title_bar_view = 0x7f0903b0;
        public static final int title_template = 0x7f0903b4;
        public static final int top = 0x7f0903b7;
        public static final int topPanel = 0x7f0903b8;
        public static final int touch_outside = 0x7f0903ba;
        public static final int transition_current_scene = 0x7f0903bb;
        public static final int transition_layout_save = 0x7f0903bc;
        public static final int transition_position = 0x7f0903bd;
        public static final int transition_scene_layoutid_cache = 0x7f0903be;
        public static final int transition_transform = 0x7f0903bf;
        public static final int tv_refuse = 0x7f0903f7;
        public static final int uniform = 0x7f09041a;
        public static final int unlabeled = 0x7f09041e;
        public static final int up = 0x7f090424;
        public static final int useLogo = 0x7f090430;
        public static final int view_offset_helper = 0x7f09043c;
        public static final int visible = 0x7f090448;
        public static final int weak = 0x7f09044b;
        public static final int withText = 0x7f09045e;
        /**
         * At 0x7f090463 this is the highest IdRes value and the last name in character order.
         */
        public static final int wrap_content = 0x7f090463;
    }

    /**
     * The same name-order rule holds here, from abc_action_bar_home_description at 0x7f110004 up
     * to title_dialog at 0x7f110228. The declarations, though, are grouped rather than sorted.
     */
    public static final class StringRes {

        /**
         * setting (0x7f1101dd), cancel (0x7f1100c5) and resume (0x7f1101c8) are declared out of
         * numeric order; their values follow their names.
         */
        public static final int setting = 0x7f1101dd;
        public static final int cancel = 0x7f1100c5;
        public static final int resume = 0x7f1101c8; //继续


        /**
         * app_name (0x7f110069) sorts before appbar_scrolling_view_behavior (0x7f11006f) because
         * the underscore comes before the letter b.
         */
        public static final int app_name = 0x7f110069;
        public static final int title_dialog = 0x7f110228;
        /**
         * The eight base_module_ strings fill 0x7f110072 to 0x7f110079 in name order: about 072,
         * click_exit_tip 073, feed_back 074, feed_back_text_1 075, no_thanks 076, rate_desc 077,
         * rate_title 078. The eighth, base_module_system_cache (079), sits under the Notification
         * banner below.
         */
        public static final int base_module_rate_title = 0x7f110078;
        public static final int base_module_rate_desc = 0x7f110077;
        public static final int base_module_no_thanks = 0x7f110076; //no thanks
        public static final int base_module_feed_back_text_1 = 0x7f110075;
        public static final int base_module_feed_back = 0x7f110074;
        public static final int base_module_about = 0x7f110072;
        public static final int base_module_click_exit_tip = 0x7f110073;
        /**
         * The nine permission_name_ strings are declared in name order and rise by one per line,
         * from 0x7f1101b3 for calendar to 0x7f1101bb for storage.
         */
        public static final int permission_name_calendar = 0x7f1101b3;
        public static final int permission_name_camera = 0x7f1101b4;
        public static final int permission_name_contacts = 0x7f1101b5;
        public static final int permission_name_location = 0x7f1101b6;
        public static final int permission_name_microphone = 0x7f1101b7;
        public static final int permission_name_phone = 0x7f1101b8;
        public static final int permission_name_sensors = 0x7f1101b9;
        public static final int permission_name_sms = 0x7f1101ba;
        public static final int permission_name_storage = 0x7f1101bb;
        /**
         * The four message_ strings are declared in reverse of their values. install_failed is
         * lowest at 0x7f110187, then overlay_failed 188, permission_always_failed 189 and
         * permission_rationale 18a.
         */
        public static final int message_permission_rationale = 0x7f11018a;
        public static final int message_permission_always_failed = 0x7f110189;
        public static final int message_overlay_failed = 0x7f110188;
        public static final int message_install_failed = 0x7f110187;

        /*************************Notification*************************/
        public static final int base_module_system_cache = 0x7f110079;
        /**
         * s1 through s7 hold consecutive values 0x7f1101c9 to 0x7f1101cf, directly after resume at
         * 0x7f1101c8. So sN is 0x7f1101c8 plus N, even though s5 is declared first.
         */
        public static final int s5 = 0x7f1101cd;
        public static final int s1 = 0x7f1101c9;
        public static final int s2 = 0x7f1101ca;
        public static final int s3 = 0x7f1101cb;
        public static final int s4 = 0x7f1101cc;
        public static final int s6 = 0x7f1101ce;
        public static final int s7 = 0x7f1101cf;
        /**
         * These three are declared name, title, text, but their values run name 0x7f110199, text
         * 0x7f11019a, title 0x7f11019b, matching name order.
         */
        public static final int notification_channel_name = 0x7f110199;
        public static final int notification_channel_title = 0x7f11019b;
        public static final int notification_channel_text = 0x7f11019a;
        /**
         * The organic trio is declared in reverse of its values: sub_text 0x7f11019d, text
         * 0x7f11019e, title 0x7f11019f.
         */
        public static final int notification_organic_title = 0x7f11019f;
        public static final int notification_organic_text = 0x7f11019e;
        public static final int notification_organic_sub_text = 0x7f11019d;

        public static final int status_bar_notification_info_overflow = 0x7f1101e2;


        /**
         * The 39 abc_ strings fill 0x7f110004 to 0x7f11002a without a gap. They are already
         * declared in name order, so each is one more than the line above.
         */
        public static final int abc_action_bar_home_description = 0x7f110004;
        public static final int abc_action_bar_up_description = 0x7f110005;
        public static final int abc_action_menu_overflow_description = 0x7f110006;
        public static final int abc_action_mode_done = 0x7f110007;
        public static final int abc_activity_chooser_view_see_all = 0x7f110008;
        public static final int abc_activitychooserview_choose_application = 0x7f110009;
        public static final int abc_capital_off = 0x7f11000a;
        public static final int abc_capital_on = 0x7f11000b;
        public static final int abc_font_family_body_1_material = 0x7f11000c;
        public static final int abc_font_family_body_2_material = 0x7f11000d;
        public static final int abc_font_family_button_material = 0x7f11000e;
        public static final int abc_font_family_caption_material = 0x7f11000f;
        public static final int abc_font_family_display_1_material = 0x7f110010;
        public static final int abc_font_family_display_2_material = 0x7f110011;
        public static final int abc_font_family_display_3_material = 0x7f110012;
        public static final int abc_font_family_display_4_material = 0x7f110013;
        public static final int abc_font_family_headline_material = 0x7f110014;
        public static final int abc_font_family_menu_material = 0x7f110015;
        public static final int abc_font_family_subhead_material = 0x7f110016;
        public static final int abc_font_family_title_material = 0x7f110017;
        public static final int abc_menu_alt_shortcut_label = 0x7f110018;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f110019;
        public static final int abc_menu_delete_shortcut_label = 0x7f11001a;
        public static final int abc_menu_enter_shortcut_label = 0x7f11001b;
        public static final int abc_menu_function_shortcut_label = 0x7f11001c;
        public static final int abc_menu_meta_shortcut_label = 0x7f11001d;
        public static final int abc_menu_shift_shortcut_label = 0x7f11001e;
        public static final int abc_menu_space_shortcut_label = 0x7f11001f;
        public static final int abc_menu_sym_shortcut_label = 0x7f110020;
        public static final int abc_prepend_shortcut_label = 0x7f110021;
        public static final int abc_search_hint = 0x7f110022;
        public static final int abc_searchview_description_clear = 0x7f110023;
        public static final int abc_searchview_description_query = 0x7f110024;
        public static final int abc_searchview_description_search = 0x7f110025;
        public static final int abc_searchview_description_submit = 0x7f110026;
        public static final int abc_searchview_description_voice = 0x7f110027;
        public static final int abc_shareactionprovider_share_with = 0x7f110028;
        public static final int abc_shareactionprovider_share_with_application = 0x7f110029;
        public static final int abc_toolbar_collapse_description = 0x7f11002a;
        public static final int appbar_scrolling_view_behavior = 0x7f11006f;
        public static final int bottom_sheet_behavior = 0x7f11007c;
        /**
         * The two character_counter_ strings hold 0x7f1100c7 and 0x7f1100c8, placed after cancel
         * at 0x7f1100c5 by name order.
         */
        public static final int character_counter_content_description = 0x7f1100c7;
        public static final int character_counter_pattern = 0x7f1100c8;

        public static final int common_google_play_services_unknown_issue = 0x7f1100ff;
        public static final int fab_transformation_scrim_behavior = 0x7f110134;
        public static final int fab_transformation_sheet_behavior = 0x7f110135;

        public static final int hide_bottom_view_on_scroll_behavior = 0x7f110151;
        /**
         * mtrl_chip_close_icon_content_description (0x7f110192) is directly followed by the four
         * mui__ strings at 0x7f110193 to 0x7f110196. Among those, empty_load_view_common is lowest
         * and loading highest.
         */
        public static final int mtrl_chip_close_icon_content_description = 0x7f110192;
        public static final int mui__empty_load_view_common = 0x7f110193;
        public static final int mui__load_error_retry = 0x7f110194;
        public static final int mui__load_wait = 0x7f110195;
        public static final int mui__loading = 0x7f110196;

        /**
         * The five password and path strings run consecutively from 0x7f1101ab to 0x7f1101af.
         * password_toggle_content_description sorts first because of the letters ss against th.
         */
        public static final int password_toggle_content_description = 0x7f1101ab;
        public static final int path_password_eye = 0x7f1101ac;
        public static final int path_password_eye_mask_strike_through = 0x7f1101ad;
        public static final int path_password_eye_mask_visible = 0x7f1101ae;
        public static final int path_password_strike_through = 0x7f1101af;

        public static final int search_menu_title = 0x7f1101d5;


    }
}
