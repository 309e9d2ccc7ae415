package com.mobile.launcher;

/**
 * Resource ids of the clean module; CleanStringIds holds the desk booster icon drawables.
 */
public final class CleanResources {
    public static final class CleanStringIds {
        public static final int clean_module_desk_booster_80 = R.drawable.clean_module_desk_booster_80;
        public static final int clean_module_desk_booster_60 = R.drawable.clean_module_desk_booster_60;
        public static final int clean_module_desk_booster_normal = R.drawable.clean_module_desk_booster_normal;
    }

    public static final class MessageIds {
        public static final int msg_clean_module_func_interval = R.id.msg_clean_module_func_interval;
        public static final int msg_mob_message_end = R.id.msg_mob_message_end;
        public static final int msg_base_current_memory_radio = R.id.msg_base_current_memory_radio;
        public static final int msg_base_desk_boost_icon_update = R.id.msg_base_desk_boost_icon_update;
        public static final int msg_base_desk_boost_interval = R.id.msg_base_desk_boost_interval;
    }
}
