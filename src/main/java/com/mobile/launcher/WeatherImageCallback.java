/*
 * Swaps the fragment's blurred background for the high-resolution image once it loads; on error
 * nothing changes, so the blurred image stays visible.
 */
package com.mobile.launcher;

import android.view.View;

//图片加载回调，加载成功后设置显示高清图片
class WeatherImageCallback implements ResultCallback3<Object> {
    final WeatherFragment weatherFragment;

    WeatherImageCallback(WeatherFragment weatherFragment){
        this.weatherFragment = weatherFragment;
    }

    @Override
    public void onSuccess(Object result) {
        this.weatherFragment.backgroundImage.setVisibility(View.GONE);
        this.weatherFragment.backgroundHighImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
    }
}
