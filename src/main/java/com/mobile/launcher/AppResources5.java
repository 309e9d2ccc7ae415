/*
 * Groups fixed int identifiers into three nested classes; callers read each value by its field
 * name. Every field is a static final int with a constant initializer, so Java inlines the number
 * into any class that reads it. A changed value here takes effect in those classes only after they
 * are recompiled.
 */
package com.mobile.launcher;

public final class AppResources5 {
    /**
     * Identifiers named after views; within this group the values rise in the alphabetical order
     * of the names, and no two values are equal.
     */
    public static final class ViewIds {
        public static final int action0 = 2131296268;
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296282;
        public static final int action_image = 2131296283;
        public static final int action_text = 2131296295;
        public static final int actions = 2131296297;
        public static final int async = 2131296356;
        public static final int blocking = 2131296366;
        public static final int cancel_action = 2131296384;
        public static final int chronometer = 2131296391;
        public static final int end_padder = 2131296445;
        public static final int forever = 2131296493;
        public static final int icon = 2131296511;
        public static final int icon_group = 2131296519;
        public static final int info = 2131296529;
        public static final int italic = 2131296533;
        public static final int line1 = 2131296624;
        public static final int line3 = 2131296625;
        public static final int media_actions = 2131296665;
        public static final int normal = 2131296981;
        public static final int notification_background = 2131296982;
        public static final int notification_main_column = 2131296992;
        public static final int notification_main_column_container = 2131296993;
        public static final int right_icon = 2131297063;
        public static final int right_side = 2131297064;
        public static final int status_bar_latest_event_content = 2131297141;
        public static final int tag_transition_group = 2131297176;
        public static final int tag_unhandled_key_event_manager = 2131297177;
        public static final int tag_unhandled_key_listeners = 2131297178;
        public static final int text = 2131297180;
        public static final int text2 = 2131297181;
        public static final int time = 2131297196;
        public static final int title = 2131297197;
    }

    /**
     * Two identifiers whose values match none in the other groups.
     */
    public static final class StatusBarResources {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361819;
    }

    /**
     * Identifiers named after notification templates and actions; they are plain ints, so nothing
     * checks that a value is used with the matching kind of lookup.
     */
    public static final class NotificationResources {
        public static final int notification_action = 2131493072;
        public static final int notification_action_tombstone = 2131493073;
        public static final int notification_media_action = 2131493077;
        public static final int notification_media_cancel_action = 2131493078;
        public static final int notification_template_big_media = 2131493081;
        public static final int notification_template_big_media_custom = 2131493082;
        public static final int notification_template_big_media_narrow = 2131493083;
        public static final int notification_template_big_media_narrow_custom = 2131493084;
        public static final int notification_template_custom_big = 2131493085;
        public static final int notification_template_icon_group = 2131493086;
        public static final int notification_template_lines_media = 2131493087;
        public static final int notification_template_media = 2131493088;
        public static final int notification_template_media_custom = 2131493089;
        public static final int notification_template_part_chronometer = 2131493090;
        public static final int notification_template_part_time = 2131493091;
    }
}
