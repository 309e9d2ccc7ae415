/*
 * Base limiter that also logs an ad/request event when the daily show count reaches its limit.
 */
package com.mobile.launcher;

public class RecordingAdLimiter extends BaseAdLimiter {

    public RecordingAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

    @Override
    protected void onShowLimitReached() {
        super.onShowLimitReached();
        // The event name is a formatted string resource with keyPrefix as its argument.
        AdRecordHelper.recordEvent(context, "ad",
                "request", StringUtils.getString(context,
                        AdResources.Strings.ad_module_record_ad_on_count_limited, this.keyPrefix));
    }
}
