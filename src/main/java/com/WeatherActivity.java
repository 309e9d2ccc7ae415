/*
 * Shows weather in a fragment, but only when the weather module already has data; otherwise it
 * finishes at once and posts a fetch message. On destroy it clears the module's ad view and posts
 * a close message, and key presses are held back until the refresh interval has passed.
 */
package com;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.mobile.launcher.WeatherFragment;
import com.mobile.launcher.WeatherModule;
import com.mobile.launcher.WeatherRes;
import com.mobile.launcher.BaseActivity2;
import com.mobile.launcher.StatusBarColorUtil;

public class WeatherActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeatherModule weatherModule = (WeatherModule) imContext.getModuleManager().getModule("weather_module");
        // Returning before setContentView means no layout or fragment is added, yet onDestroy
        // still runs after finish and posts the close message.
        if (!weatherModule.isDataLoaded()) {
            finish();
            imContext.handleMobEmptyMessage(WeatherRes.id.msg_fetch_weather_info);
            return;
        }
        StatusBarColorUtil.setTranslucent(this, true);
        setContentView(WeatherRes.layout.activity_weather);
        addWeatherFragment();
    }

    private void addWeatherFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        WeatherFragment fragment = new WeatherFragment();
        // Replace puts the fragment into the fragment_weather container of the layout set just
        // before, so the layout must be set first.
        transaction.replace(WeatherRes.id.fragment_weather, fragment);
        transaction.commit();
    }

    @Override
    public void startMainFrame() {

    }

    @Override
    public void doOnResume() {
        super.doOnResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        WeatherModule weatherModule = (WeatherModule) imContext.getModuleManager().getModule("weather_module");
        weatherModule.clearAdView();
        imContext.handleMobEmptyMessage(WeatherRes.id.msg_weather_close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WeatherModule module = (WeatherModule) imContext.getSubModule("weather_module");
        // With the last refresh at 10000 ms and an interval of 5000, a key at 16000 ms gets
        // default handling because 6000 is greater than 5000, while at 14000 ms the key does not.
        if (System.currentTimeMillis() - module.getLastRefreshTime() > module.getRefreshInterval())
            return super.onKeyDown(keyCode, event);
        // while a refresh is pending, back is swallowed and other keys are not handled
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
