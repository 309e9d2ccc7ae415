package com.mobile.launcher;

import android.os.Message;

public class AdRecordHelper {

    /**
     * Each event is wrapped in a Message with what = msg_base_ad_record and an EngineAdInfo, then
     * handed to the app.
     */
    public static void recordEvent(ModularApplication app, String eventType, String eventKey, String desc) {
        Message msg = new Message();
        msg.what = AdResources.ViewIds.msg_base_ad_record;
        msg.obj = new EngineAdInfo(eventType, eventKey, desc);
        app.handleMobMessage(msg);
    }

    public static void recordLoad(ModularApplication app, AdEvent event, String adOutId) {
        // Always logged with type "ad" and key "request", whatever the caller's event type.
        recordEvent(app, "ad", "request", StringUtils.getString(app, AdResources.StringIds.ad_module_record_ad_on_load_activity, event.getEventName(), adOutId));
    }

    public static void recordShow(ModularApplication app, String eventType, String adOutId) {
        recordEvent(app, eventType, "show", StringUtils.getString(app, AdResources.StringIds.ad_module_record_ad_on_show_effective, "ad", adOutId));
    }

    public static void recordLoadResult(ModularApplication app, String eventType, String adOutId, int code) {
        // Code -49 logs the plain text. Any other code adds a suffix, e.g. code 3 → "<text>_(3)".
        if (code == -49) {
            recordEvent(app, eventType, "request", StringUtils.getString(app, AdResources.StringIds.ad_module_record_ad_on_load_effective, "ad", adOutId));
        } else {
            recordEvent(app, eventType, "request", StringUtils.getString(app, AdResources.StringIds.ad_module_record_ad_on_load_effective, "ad", adOutId) + "_(" + code + ")");
        }
    }

    public static void recordAdRequest(ModularApplication app, String eventType, AdEvent event, String adOutId, int code) {
        recordAdEventWithCode(app, eventType, "request", AdResources.StringIds.ad_module_record_ad_on_load, "ad", event, adOutId, code);
    }

    public static void recordAdFill(ModularApplication app, String eventType, AdEvent event, String adOutId) {
        recordAdEvent(app, eventType, "fill", AdResources.StringIds.ad_module_record_ad_on_filled, "ad", event, adOutId);
    }

    public static void recordAdShow(ModularApplication app, String eventType, AdEvent event, String adOutId) {
        recordAdEvent(app, eventType, "show", AdResources.StringIds.ad_module_record_ad_on_show, "ad", event, adOutId);
    }

    public static void recordAdClick(ModularApplication app, String eventType, AdEvent event, String adOutId) {
        recordAdEvent(app, eventType, "click", AdResources.StringIds.ad_module_record_ad_on_click, "ad", event, adOutId);
    }

    public static void recordAdFail(ModularApplication app, String eventType, AdEvent event, String adOutId, int code) {
        recordAdEventWithCode(app, eventType, "fail", AdResources.StringIds.ad_module_record_ad_on_fail, "ad", event, adOutId, code);
    }

    /**
     * Format arguments are passed in the order recordKey, event name, adOutId. A null event
     * throws.
     */
    private static void recordAdEvent(ModularApplication app, String eventType, String eventKey, int recordResId, String recordKey, AdEvent event, String adOutId) {
        recordEvent(app, eventType, eventKey, StringUtils.getString(app, recordResId, recordKey, event.getEventName(), adOutId));
    }

    private static void recordAdEventWithCode(ModularApplication app, String eventType, String eventKey, int recordResId, String recordKey, AdEvent event, String adOutId, int code) {
        // Same -49 rule as recordLoadResult: only other codes get the "_(code)" suffix.
        if (code == -49) {
            recordEvent(app, eventType, eventKey, StringUtils.getString(app, recordResId, recordKey, event.getEventName(), adOutId));
        } else {
            recordEvent(app, eventType, eventKey, StringUtils.getString(app, recordResId, recordKey, event.getEventName(), adOutId) + "_(" + code + ")");
        }
    }

}
