package com.mobile.launcher;

/**
 * Ad resource ids, as R. (Browser-side minimum: what AdRecordHelper reads; the ad core gives the
 * rest.)
 */
public class AdResources {

    public static class ViewIds {
        public static final int msg_base_ad_record = R.id.msg_base_ad_record;
    }

    public static class StringIds {
        public static final int ad_module_record_ad_on_load_activity = R.string.ad_module_record_ad_on_load_activity;
        public static final int ad_module_record_ad_on_show_effective = R.string.ad_module_record_ad_on_show_effective;
        public static final int ad_module_record_ad_on_load_effective = R.string.ad_module_record_ad_on_load_effective;
        public static final int ad_module_record_ad_on_load = R.string.ad_module_record_ad_on_load;
        public static final int ad_module_record_ad_on_filled = R.string.ad_module_record_ad_on_filled;
        public static final int ad_module_record_ad_on_show = R.string.ad_module_record_ad_on_show;
        public static final int ad_module_record_ad_on_click = R.string.ad_module_record_ad_on_click;
        public static final int ad_module_record_ad_on_fail = R.string.ad_module_record_ad_on_fail;
    }
}
