/*
 * Daily limiter whose canShow drops the screen and keyguard checks and reverses the elapsed-time
 * rule. Ads are allowed only until the provider's elapsed time passes expireHours, instead of only
 * after it. The threshold-interval and show-count checks match AdFrequencyLimiter.
 */
package com.mobile.launcher;

import android.content.Context;

public class NoIntervalStrictAdLimiter extends DailyAdFrequencyLimiter {

    public NoIntervalStrictAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
        super(context, adModule, keyPrefix);
    }

    @Override
    public boolean canShow(AdConfig2 adConfig) {
        resetDailyCountsIfExpired();
        if (!NetworkInfoHelper.isNetworkAvailable((Context) context)) {
            return false;
        }
        if (adConfig == null) {
            return false;
        }
        // 模块未启用
        if (!BooleanUtil.identity(adConfig.isEnabled())) {
            return false;
        }

        int requestCountLimit = adConfig.getTimeoutSeconds();
        if (getRequestCount() >= requestCountLimit) {

            // 上报请求次数达到最高
            reportRequestLimit();
            return false;
        }

        // 超过配置的小时数后不再展示
        if (adConfig.getExpireHours() * 3600000L < AdConfigProvider.getInstance().getElapsedTime()) {
            return false;
        }

        //第一次可以展示广告不受展示小时间隔的限制
        if (getShowTime() == 0) {
            return true;
        }

        // 查询和判断展示时间间隔

        float showTimes = adConfig.getThreshold();// 单位 小时

        if (System.currentTimeMillis() - getShowTime() < (long) (showTimes * 3600000F)) {
            return false;
        }

        int frequency = adConfig.getFrequency();
        if (getShowCount() >= frequency) {
            //当前展示次数超过设置的最大展示次数;
            onShowLimitReached();
            return false;
        }

        return true;
    }

    /**
     * This class's canShow replaces the base version that calls this hook, so the hook does not
     * affect it.
     */
    @Override
    protected boolean isIgnoringInterval() {
        return true;
    }
}
