// Stand-in for Firebase Analytics (needs Google's service and a project key): events stay local.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String VALUE = "value";
    }

    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<String>();
    private boolean enabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (enabled) {
            events.add(name);
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }

    public void setUserProperty(String name, String value) {
    }

    public List<String> getEvents() {
        return events;
    }
}
