/*
 * Shows the weather screen: current conditions, a six-day forecast, a background image, a
 * Celsius/Fahrenheit switch and an ad slot. onViewCreated wires the unit switch, then initViews
 * binds the shared WeatherModule and its DetailedWeather. The current card, forecast and
 * background are filled only when the module reports its data loaded. The bind methods read the
 * "temp_mode" preference each time, so the switch rewrites it and rebinds. Taps on the weather
 * cards start a wait that ends through messages in handleMessage, which also attaches the module's
 * ad view and closes the activity.
 */
package com.mobile.launcher;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Weather Fragment
 */
public class WeatherFragment extends PageFragment implements View.OnClickListener {
    /**
     * Set in bindModule; weatherData is the module's loaded data, or null when the module has none
     * yet.
     */
    private WeatherModule weatherModule;
    private DetailedWeather weatherData;

    private TextView celsiusSwitch;
    private TextView fahrenheitSwitch;
    /**
     * Package-private so WeatherImageCallback can hide the blurred image and show the
     * high-resolution one; both are assigned in loadBackground.
     */
    ImageView backgroundImage;
    ImageView backgroundHighImage;

    /**
     * Holds an ad view that arrived while the fragment had no view; cleared in onDestroy.
     */
    private View adView;

    private boolean adAttached = false;
    /**
     * Set by showLoading and checked by openUrl, so further card taps are ignored while a jump is
     * pending.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout root's layout_ attributes have no parent to resolve
        // against and are dropped.
        return inflater.inflate(R.layout.fragment_weather, null);
    }

    /**
     * Must run before any code that reads weatherModule, because bindModule is what assigns it;
     * onViewCreated calls it before checking isDataLoaded.
     */
    public void initViews() {

        View rootView = getView();
        if (rootView == null) return;

        // Asks handleMessage to attach an ad view the module may already hold, which covers one
        // set before this view existed.
        sendEmptyMessage(R.id.msg_recheck_add_ad_view);

        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> this.onCloseClick(v));

        app.handleMobEmptyMessage(R.id.msg_weather_open);

        bindModule();

        rootView.findViewById(R.id.layout_current_weather).setOnClickListener(v -> this.onCurrentWeatherClick(v));
        rootView.findViewById(R.id.layout_forecast_weather).setOnClickListener(v -> this.onForecastClick(v));
    }

    private void onCloseClick(View v) {
        // Close taps are ignored until more than getRefreshInterval() ms have passed since
        // bindModule stamped the refresh time. With the 2000 ms interval and a bind at t=1000, a
        // tap at 2500 (1500 elapsed) does nothing, while a tap at 3100 (2100 elapsed) finishes the
        // activity.
        if (getActivity() == null ||
                weatherModule == null ||
                System.currentTimeMillis() - weatherModule.getLastRefreshTime() <= weatherModule.getRefreshInterval()) {
            return;
        }
        getActivity().finish();
    }

    private void onCurrentWeatherClick(View v) {
        openUrl("https://www.yahoo.com/news/weather");
    }

    private void onForecastClick(View v) {
        openUrl("https://www.yahoo.com/news/weather");
    }

    private void bindModule() {
        // Assumes a module is registered under "weather_module" and is a WeatherModule; otherwise
        // the cast fails or the next line throws.
        weatherModule = (WeatherModule) app.getModuleManager().getModule("weather_module");
        weatherData = weatherModule.getWeatherData();
        // Stamping the time here starts the window in which onCloseClick ignores taps.
        weatherModule.setLastRefreshTime(System.currentTimeMillis());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        celsiusSwitch = view.findViewById(R.id.tv_switch_C);
        fahrenheitSwitch = view.findViewById(R.id.tv_switch_F);

        celsiusSwitch.setOnClickListener(this);
        fahrenheitSwitch.setOnClickListener(this);

        // Any stored value other than "C", including the default, selects the Fahrenheit
        // highlighting.
        if (LauncherPrefs.getInstance().getString("temp_mode", "F").equals("C")) {
            celsiusSwitch.setTextColor(getContext().getResources().getColor(R.color.white));
            fahrenheitSwitch.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        } else {
            fahrenheitSwitch.setTextColor(getContext().getResources().getColor(R.color.white));
            celsiusSwitch.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }

        initViews();
        // Without loaded data, the cards, forecast and background stay as inflated, and a later
        // unit switch still skips binding because weatherData stays null.
        if (!weatherModule.isDataLoaded()) {
            return;
        }
        bindCurrentWeather();
        bindForecast();

        loadBackground();
    }

    private void loadBackground() {
        View rootView = getView();
        if (rootView == null) return;

        backgroundImage = rootView.findViewById(R.id.iv_weather_bg);
        backgroundHighImage = rootView.findViewById(R.id.iv_weather_bg_high);

        // getValue3 supplies the blurred background and getValue4 the high-resolution one, which
        // WeatherImageCallback reveals on success; WeatherModule.convertUnits may have replaced
        // getValue4 with the last nested URL found in getValue3.
        ImageLoadUtils.loadBlurredImage(weatherData.getValue3(), backgroundImage, getActivity());
        ImageLoadUtils.loadImageWithCallback(weatherData.getValue4(), backgroundHighImage, getActivity(), new WeatherImageCallback(this));
    }

    private void bindCurrentWeather() {
        View rootView = getView();
        if (rootView == null) return;
        String tempMode = LauncherPrefs.getInstance().getString("temp_mode", "F");
        TextView tv_city_name = rootView.findViewById(R.id.tv_city_name);
        tv_city_name.setText(weatherData.getValue2());
        tv_city_name.setVisibility(View.VISIBLE);
        TextView tv_temperature = rootView.findViewById(R.id.tv_temperature);
        // convertUnits stores the Celsius text in getValue9 and the Fahrenheit text in getValue8,
        // so switching units needs no reconversion.
        tv_temperature.setText(tempMode.equals("C") ? weatherData.getValue9() : weatherData.getValue8());
        ImageView iv_weather_icon = rootView.findViewById(R.id.iv_weather_icon);
        ImageLoadUtils.loadImage(weatherData.getValue6(),iv_weather_icon,getActivity());
        TextView tv_relativeHumidity = rootView.findViewById(R.id.tv_relativeHumidity);
        // Item 0 is today and supplies the humidity; an empty item list throws here.
        tv_relativeHumidity.setText("Humidity : " + ((DetailedWeatherItem) weatherData.getItems().get(0)).getValue5());
        TextView tv_weather_text = rootView.findViewById(R.id.tv_weather_text);
        tv_weather_text.setText(weatherData.getValue7());
    }

    private void bindForecast() {
        View rootView = getView();
        if (rootView == null) return;

        // Needs item 0 plus six forecast items; with fewer, the forecast views keep whatever they
        // showed before.
        if (weatherData.getItems().size() < 7) {
            return;
        }
        List<TextView> tv_week_list = new ArrayList<>();
        List<ImageView> iv_icon_list = new ArrayList<>();
        List<TextView> tv_temperature_list = new ArrayList<>();

        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_1));
        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_2));
        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_3));
        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_4));
        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_5));
        tv_week_list.add((TextView) rootView.findViewById(R.id.tv_week_6));

        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_1));
        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_2));
        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_3));
        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_4));
        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_5));
        iv_icon_list.add((ImageView) rootView.findViewById(R.id.iv_icon_6));

        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_1));
        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_2));
        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_3));
        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_4));
        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_5));
        tv_temperature_list.add((TextView) rootView.findViewById(R.id.tv_temperature_6));

        String tempMode = LauncherPrefs.getInstance().getString("temp_mode", "F");

        // Items 1 to 6 fill slots 0 to 5, so i=1 fills tv_week_1, iv_icon_1 and tv_temperature_1.
        for (int i = 1; i < 7; i++) {
            DetailedWeatherItem weatherItem = (DetailedWeatherItem) weatherData.getItems().get(i);

            TextView tvWeek = tv_week_list.get(i - 1);
            tvWeek.setText(toShortDay(((DetailedWeatherItem) weatherData.getItems().get(i)).getValue2()));

            ImageView iv_icon = iv_icon_list.get(i - 1);
            ImageLoadUtils.loadImage(weatherItem.getValue1(), iv_icon, getActivity());

            TextView tv_temperature = tv_temperature_list.get(i - 1);

            // The text is high/low: getValue7/getValue9 in Celsius and getValue8/getValue10 in
            // Fahrenheit, so a high of 27° and a low of 18° show as "27°/18°".
            String temperatureText = tempMode.equals("C")?
                    weatherItem.getValue7() + "/" + weatherItem.getValue9() :
                    weatherItem.getValue8() + "/" + weatherItem.getValue10();

            tv_temperature.setText(temperatureText);
        }
    }

    /**
     * Abbreviates English weekday names to three letters; any other text, including null, is
     * returned unchanged.
     */
    private String toShortDay(String dayString) {
        if ("Sunday".equals(dayString)) {
            return "Sun";
        }
        if ("Monday".equals(dayString)) {
            return "Mon";
        }
        if ("Tuesday".equals(dayString)) {
            return "Tue";
        }
        if ("Wednesday".equals(dayString)) {
            return "Wed";
        }
        if ("Thursday".equals(dayString)) {
            return "Thu";
        }
        if ("Friday".equals(dayString)) {
            return "Fri";
        }
        if ("Saturday".equals(dayString)) {
            return "Sat";
        }

        return dayString;
    }

    @Override
    public void onDestroy() {
        adView = null;
        super.onDestroy();
    }

    public void openUrl(String uri) {
        // Repeated taps while a jump is pending return here.
        if(loading){
            return;
        }

        // The application is notified of the jump before either branch runs.
        app.handleMobEmptyMessage(R.id.msg_weather_jump_more);

        // With auto refresh the activity closes at once. Otherwise the spinner shows and
        // msg_weather_jump_wait is scheduled 10*1000 = 10000 ms later, to be handled in
        // handleMessage.
        if(weatherModule.isAutoRefresh()) {
            finishActivity();
        } else {
            showLoading();
            app.handleMobEmptyDelayMessage(R.id.msg_weather_jump_wait, 10*1000);
        }
    }

    private void showLoading(){
        final View rootView = getView();
        if(rootView == null) return;
        // loading is armed only when the view exists, so without a view later taps are not
        // blocked.
        loading = true;
        View loadingView = rootView.findViewById(R.id.layout_loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        final View rootView = getView();
        if(rootView == null) return;
        View loadingView = rootView.findViewById(R.id.layout_loading);
        loadingView.setVisibility(View.GONE);
    }

    private void finishActivity(){
        getActivity().finish();
    }

    /**
     * msg_add_ad_view (or its recheck) attaches the module's ad view. msg_weather_open_detail
     * hides loading and finishes. msg_weather_close_ui finishes directly.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The ad view is read from the module each time, so a recheck picks up one set through
        // WeatherModule.setAdView at any earlier point.
        if(message.what == R.id.msg_add_ad_view || message.what == R.id.msg_recheck_add_ad_view){
            View adView = weatherModule.getAdView();
            if(adView == null) return;
            if(getView() == null){
                // Without a view there is no container yet, so the view is kept in the field; the
                // recheck sent by initViews reads it again from the module.
                this.adView = adView;
                return;
            }
            ViewGroup adContainer = getView().findViewById(R.id.layout_ad_container);
            // Clearing the container first keeps repeated messages from stacking ads. It also
            // detaches this same ad view if it is already there, since adding a view that still
            // has a parent throws.
            if(adContainer.getChildCount() > 0){
                adContainer.removeAllViews();
            }
            adContainer.addView(adView);
            adAttached = true;
        } else if(message.what == R.id.msg_weather_open_detail){
            // Hides the spinner shown by openUrl before closing.
            hideLoading();
            finishActivity();
        } else if(message.what == R.id.msg_weather_jump_wait){
            // Nothing opened the detail within the wait: the launcher opens it in the browser.
            app.handleMobEmptyMessage(R.id.msg_weather_open_detail_by_browser);
            app.handleMobEmptyMessage(R.id.msg_weather_open_detail);
        } else if(message.what == R.id.msg_weather_close_ui){
            // WeatherModule.closeWeatherUi sends this message through the application.
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch_C) {//点击C
            // The preference is written before rebinding because both bind methods read temp_mode.
            LauncherPrefs.getInstance().putString("temp_mode", "C");
            if (weatherData != null) {
                bindCurrentWeather();
                bindForecast();
            }
            celsiusSwitch.setTextColor(getContext().getResources().getColor(R.color.white));
            fahrenheitSwitch.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        } else if (v.getId() == R.id.tv_switch_F) {//点击F
            LauncherPrefs.getInstance().putString("temp_mode", "F");
            fahrenheitSwitch.setTextColor(getContext().getResources().getColor(R.color.white));
            celsiusSwitch.setTextColor(getContext().getResources().getColor(R.color.text_gray));
            if (weatherData != null) {
                bindCurrentWeather();
                bindForecast();
            }
        }
    }
}
