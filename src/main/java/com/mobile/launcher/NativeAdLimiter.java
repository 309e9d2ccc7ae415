/*
 * Native-ad gate with its own canShow. It follows the base order but drops the screen-on and
 * keyguard checks, always applies the elapsed-time wait whatever isIgnoringInterval returns, and
 * skips the threshold interval between shows.
 */
package com.mobile.launcher;

import android.content.Context;

/**
 * 目前没有间隔时间限制
 */
public class NativeAdLimiter extends BaseAdLimiter {

    public NativeAdLimiter(ModularApplication context, AdModule adModule, String keyPrefix) {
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

        // 判断是否已满足配置的等待小时数
        if (adConfig.getExpireHours() * 3600000L > AdConfigProvider.getInstance().getElapsedTime()) {
            return false;
        }

        //第一次可以展示广告不受展示小时间隔的限制
        if (getShowTime() == 0) {
            return true;
        }

        // After the first show, only the daily show count limits further shows.
        int frequency = adConfig.getFrequency();
        if (getShowCount() >= frequency) {
            //当前展示次数超过设置的最大展示次数;
            onShowLimitReached();
            return false;
        }


        return true;
    }
}
