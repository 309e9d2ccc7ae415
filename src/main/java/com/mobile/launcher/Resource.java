package com.mobile.launcher;

/**
 * Resource ids under the names the web page classes read them by.
 */
public final class Resource {
    public static final class Id {
        public static final int msg_web_page_on_started = R.id.msg_web_page_on_started;
        public static final int msg_web_page_on_finished = R.id.msg_web_page_on_finished;
        public static final int msg_web_page_on_changed = R.id.msg_web_page_on_changed;
        public static final int msg_web_page_js_parsing_json_failed = R.id.msg_web_page_js_parsing_json_failed;
        public static final int msg_web_page_js_parsing_html_failed = R.id.msg_web_page_js_parsing_html_failed;
        public static final int msg_web_page_js_parsing_address_success = R.id.msg_web_page_js_parsing_address_success;
        public static final int msg_web_page_advert_replace_success = R.id.msg_web_page_advert_replace_success;
        public static final int msg_web_page_advert_replace_failed = R.id.msg_web_page_advert_replace_failed;
        public static final int msg_web_page_weather_success = R.id.msg_web_page_weather_success;
        public static final int msg_web_page_weather_failed = R.id.msg_web_page_weather_failed;
    }
}
