package com.mobile.launcher;

/**
 * One analytics event as FirebaseAnalyticsLogger dispatches it.
 */
class EventParams {

    final String category;
    final String action;
    final String label;
    final Long value;
    final boolean isAd;

    EventParams(String category, String action, String label, Long value, boolean isAd) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.isAd = isAd;
    }
}
