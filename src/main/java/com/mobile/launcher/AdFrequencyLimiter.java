/*
 * Decides whether an ad scene may show and keeps daily request and show counters for it.
 * recordRequest and recordShow increase the counters. canShow first rolls the 24-hour window, then
 * checks the device, config, request count, elapsed wait, interval and show count in that order,
 * and returns false at the first check that fails. Subclasses change the outcome through the
 * isIgnoringInterval and onShowLimitReached hooks, or by replacing canShow.
 */
package com.mobile.launcher;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Shared gate for ad scenes. Counters live in the ad config prefs under keys built from
 * keyPrefix, so limiters with different prefixes never share counts.
 */
public abstract class AdFrequencyLimiter implements AdLimiter {

    /**
     * Prepended to every pref key and to the request-limit event name, so two limiters with the
     * same prefix read and write the same counters.
     */
    protected String keyPrefix;

    protected AdModule adModule;

    protected ModularApplication context;

    public AdFrequencyLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        this.context = context;
        this.adModule = adModule;
        this.keyPrefix = keyPrefix;
    }

    protected String getShowTimeKey() {
        return keyPrefix + "_show_time";
    }

    protected String getRequestCountKey() {
        return keyPrefix + "_request_count";
    }

    protected String getShowCountKey() {
        return keyPrefix + "_show_count";
    }

    protected String getBeginTimeKey() {
        return keyPrefix + "_begin_time";
    }

    // record last show time
    protected long getShowTime() {
        // Reads and writes use the same key. The show-count and begin-time pairs use the Alt
        // accessors, so each getter must stay paired with its own setter.
        return adModule.getAdComponents().getAdConfigPrefs().getLongPref(getShowTimeKey());
    }

    protected void setShowTime(long time) {
        adModule.getAdComponents().getAdConfigPrefs().putLongPref(getShowTimeKey(), time);
    }

    // record request count today
    protected int getRequestCount() {
        return adModule.getAdComponents().getAdConfigPrefs().getIntPref(getRequestCountKey());
    }

    protected void setRequestCount(int count) {
        adModule.getAdComponents().getAdConfigPrefs().putIntPref(getRequestCountKey(), count);
    }

    // record show count today
    protected int getShowCount() {
        return adModule.getAdComponents().getAdConfigPrefs().getIntPrefAlt(getShowCountKey());
    }

    protected void setShowCount(int count) {
        adModule.getAdComponents().getAdConfigPrefs().putIntPrefAlt(getShowCountKey(), count);
    }

    // record first show time today
    protected long getBeginTime() {
        return adModule.getAdComponents().getAdConfigPrefs().getLongPrefAlt(getBeginTimeKey());
    }

    protected void setBeginTime(long time) {
        adModule.getAdComponents().getAdConfigPrefs().putLongPrefAlt(getBeginTimeKey(), time);
    }

    /**
     * Once more than 86,400,000 ms have passed since the stored begin time, starts a new window at
     * now and zeroes both counters. A stored begin time of 0 makes the first call reset, because
     * now minus 0 exceeds a day.
     */
    public void resetDailyCountsIfExpired() {
        long now = System.currentTimeMillis();
        long nowBeginTime = getBeginTime();
        if (now - nowBeginTime > 24 * 60 * 60 * 1000) {
            setBeginTime(now);
            setRequestCount(0);
            setShowCount(0);
        }
    }

    @Override
    public void recordShow() {
        // On an expired window, this show opens a new one: the begin time becomes now and the
        // count restarts at 1, which counts this show. The request count is not touched here.
        long now = System.currentTimeMillis();
        long nowBeginTime = getBeginTime();
        // 距离开始时间超过1天，重置开始时间和展示次数
        if (now - nowBeginTime > 24 * 60 * 60 * 1000) {
            setBeginTime(now);
            setShowCount(1);
        } else {
            setShowCount(getShowCount() + 1);
        }
        // Stored after counting; canShow measures the threshold interval from this value.
        setShowTime(System.currentTimeMillis());
    }

    @Override
    public void recordRequest() {
        // Unlike recordShow, an expired window does not move the begin time here. The count
        // restarts at 1, and the window itself is rolled by resetDailyCountsIfExpired or
        // recordShow.
        long now = System.currentTimeMillis();
        long nowBeginTime = getBeginTime();
        // 距离开始时间超过1天，重置请求次数
        if (now - nowBeginTime > 24 * 60 * 60 * 1000) {
            setRequestCount(1);
        } else {
            setRequestCount(getRequestCount() + 1);
        }
    }


    @Override
    public boolean canShow(AdConfig2 adConfig) {
        // Rolled first so the request and show limits below compare against the current window's
        // counts.
        resetDailyCountsIfExpired();
        if (!NetworkInfoHelper.isNetworkAvailable((Context) context)) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // These device checks run before adConfig is null-checked. A screen that is off or a
        // locked keyguard blocks the ad.
        if (!powerManager.isScreenOn() || keyguardManager.isKeyguardLocked()) {
            return false;
        }
        if (adConfig == null) {
            return false;
        }
        // 模块未启用
        if (!BooleanUtil.identity(adConfig.isEnabled())) {
            return false;
        }

        // The request ceiling is read from getTimeoutSeconds. With a value of 5, once five
        // requests are recorded, every call fails and reports the event again.
        int requestCountLimit = adConfig.getTimeoutSeconds();
        if (getRequestCount() >= requestCountLimit) {

            // 上报请求次数达到最高
            reportRequestLimit();
            return false;
        }

        // 判断是否已满足配置的等待小时数
        if (!isIgnoringInterval()) {
            // Skipped when isIgnoringInterval returns true. Otherwise expireHours is converted to
            // ms and must not exceed the provider's elapsed time: 2 hours needs at least 7,200,000
            // ms elapsed.
            if (adConfig.getExpireHours() * 3600000L > AdConfigProvider.getInstance().getElapsedTime()) {
                return false;
            }
        }

        //第一次可以展示广告不受展示小时间隔的限制
        if (getShowTime() == 0) {
            return true;
        }

        // 查询和判断展示时间间隔

        float showTimes = adConfig.getThreshold();// 单位 小时

        // Threshold hours become ms through a float product truncated to long. A value of 0.5
        // gives 1,800,000 ms, so a show 20 minutes ago still blocks.
        if (System.currentTimeMillis() - getShowTime() < (long) (showTimes * 3600000F)) {
            return false;
        }

        int frequency = adConfig.getFrequency();
        // Checked last, so onShowLimitReached runs only when every earlier check has passed.
        if (getShowCount() >= frequency) {
            //当前展示次数超过设置的最大展示次数;
            onShowLimitReached();
            return false;
        }

        return true;
    }

    // 判断是否满足倒计时
    public boolean isIntervalSatisfied(AdConfig2 adConfig) {
        // Same conversion as canShow's wait check, returning true once the wait is met. It ignores
        // isIgnoringInterval, and a null adConfig throws.
        return adConfig.getExpireHours() * 3600000L <= AdConfigProvider.getInstance().getElapsedTime();
    }


    /**
     * Logs an ad/request event named keyPrefix plus _reached_request_limit. canShow calls it each
     * time the request ceiling is hit.
     */
    protected void reportRequestLimit() {
        //上报广告请求限制
        AdRecordHelper.recordEvent(context,
                "ad",
                "request",
                this.keyPrefix + "_reached_request_limit");
    }

    /**
     * Empty hook that runs when the show count reaches the frequency limit; RecordingAdLimiter
     * overrides it to log an event.
     */
    protected void onShowLimitReached() {

    }

    /**
     * Hook for canShow's elapsed-time wait: returning true skips that check.
     */
    protected boolean isIgnoringInterval() {
        return false;
    }
}
