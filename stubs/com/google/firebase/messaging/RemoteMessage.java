// Stand-in for Firebase Cloud Messaging (not available here): a message read from a Bundle in
// the FCM layout ("from", data keys, notification keys "gcm.n.*"). Nothing delivers messages
// here; array values are plain JSON arrays (light settings and vibrate timings in ms).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from")
                    && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {

        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String s(String key) {
            return bundle.getString("gcm.n." + key);
        }

        private boolean b(String key) {
            return "1".equals(s(key)) || "true".equals(s(key));
        }

        private Uri uri(String key) {
            return s(key) == null ? null : Uri.parse(s(key));
        }

        private Long l(String key) {
            try {
                return Long.valueOf(s(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private Integer i(String key) {
            Long value = l(key);
            return value == null ? null : value.intValue();
        }

        private JSONArray array(String key) {
            try {
                return s(key) == null ? null : new JSONArray(s(key));
            } catch (JSONException e) {
                return null;
            }
        }

        private String[] strings(String key) {
            JSONArray a = array(key);
            if (a == null) {
                return null;
            }
            String[] values = new String[a.length()];
            for (int n = 0; n < values.length; n++) {
                values[n] = a.optString(n);
            }
            return values;
        }

        public String getTitle() { return s("title"); }
        public String getTitleLocalizationKey() { return s("title_loc_key"); }
        public String[] getTitleLocalizationArgs() { return strings("title_loc_args"); }
        public String getBody() { return s("body"); }
        public String getBodyLocalizationKey() { return s("body_loc_key"); }
        public String[] getBodyLocalizationArgs() { return strings("body_loc_args"); }
        public String getIcon() { return s("icon"); }
        public Uri getImageUrl() { return uri("image"); }
        public String getSound() { return s("sound"); }
        public String getTag() { return s("tag"); }
        public String getColor() { return s("color"); }
        public String getClickAction() { return s("click_action"); }
        public String getChannelId() { return s("android_channel_id"); }
        public Uri getLink() { return uri("link"); }
        public String getTicker() { return s("ticker"); }
        public boolean getSticky() { return b("sticky"); }
        public boolean getLocalOnly() { return b("local_only"); }
        public boolean getDefaultSound() { return b("default_sound"); }
        public boolean getDefaultVibrateSettings() { return b("default_vibrate_timings"); }
        public boolean getDefaultLightSettings() { return b("default_light_settings"); }
        public Integer getNotificationPriority() { return i("notification_priority"); }
        public Integer getVisibility() { return i("visibility"); }
        public Integer getNotificationCount() { return i("notification_count"); }
        public Long getEventTime() { return l("event_time"); }

        public int[] getLightSettings() {
            JSONArray a = array("light_settings");
            if (a == null) {
                return null;
            }
            int[] values = new int[a.length()];
            for (int n = 0; n < values.length; n++) {
                values[n] = a.optInt(n);
            }
            return values;
        }

        public long[] getVibrateTimings() {
            JSONArray a = array("vibrate_timings");
            if (a == null) {
                return null;
            }
            long[] values = new long[a.length()];
            for (int n = 0; n < values.length; n++) {
                values[n] = a.optLong(n);
            }
            return values;
        }
    }
}
