/*
 * Owns the launcher's weather state and the surfaces built from it: the weather activity, a
 * notification, the clock home-screen widgets and a tappable weather card. initData creates the
 * WeatherLoader data source. onWeatherLoaded stores the result after convertUnits fills both
 * Celsius and Fahrenheit texts, then sets the flag that readers check through isDataLoaded.
 * WeatherFragment reads the data, refresh timing and ad view from here, and setAdView posts a
 * delayed message so the fragment can attach the ad.
 */
package com.mobile.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.NotificationClickReceiver;
import com.WeatherActivity;
import com.mobile.launcher.ui.WeatherClockProvider;

import java.util.Date;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;

/**
 * 天气入口
 *
 */
public class WeatherModule extends LauncherModule implements LoaderCallback {
    /**
     * Created in initData; getWeatherSource and getForecastSource dereference it, so both need
     * initData to have run.
     */
    private WeatherLoader dataSource;

    private View adView;

    /**
     * Stamped by WeatherFragment.bindModule; together with refreshInterval of 2*1000 = 2000 ms it
     * times the fragment's close guard.
     */
    private long lastRefreshTime = 0;
    private long refreshInterval = 2*1000;

    /**
     * Passed to setOnlyAlertOnce, so reposting notification 1026 updates it without alerting
     * again.
     */
    private boolean alertOnce = true;
    /**
     * Becomes true in onWeatherLoaded and is not cleared in this class; getWeatherData returns
     * null until then.
     */
    private boolean dataLoaded = false;

    private DetailedWeather weatherData;

    private boolean paused = false;
    private boolean autoRefresh = false;

    private boolean active = true;

    public WeatherModule(ModularApplication app, String configStr){
        super(app, configStr);
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public boolean isAutoRefresh(){
        return autoRefresh;
    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void release() {

    }

    @Override
    protected void initData() {
        this.dataSource = new WeatherLoader(app, this);
    }

    @Override
    protected void handleModuleMessage(Message m) {
        // A message whose id is R.id.n2 refreshes the clock widgets; other ids are ignored.
        if (m.what == R.id.n2) {
            updateClockWidget();
        }
    }

    /**
     * Shows the time, the date and, once loaded, the weather on the placed clock widgets.
     */
    private void updateClockWidget() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.layout_weather_time_card);
        // The time follows the device's 12- or 24-hour setting through DateFormat.getTimeFormat.
        views.setTextViewText(R.id.tv_weather_time, DateFormat.getTimeFormat(app).format(new Date()));
        views.setTextViewText(R.id.tv_weather_date, formatNotificationDate());
        // Before data loads only the time and date are written, so the weather fields show the
        // layout's own text.
        if (isDataLoaded()) {
            DetailedWeatherItem today = weatherData.getItems().get(0);
            views.setTextViewText(R.id.tv_weather_temperature, weatherData.getTemperature());
            views.setTextViewText(R.id.tv_weather_city, weatherData.getCity());
            // Shows today's range as the minimum, then " / ", then the maximum.
            views.setTextViewText(R.id.tv_weather_temperature_range, today.getMinTemperature() + " / " + today.getMaxTemperature());
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Every placed instance of WeatherClockProvider gets the same views; with none placed, the
        // id array is empty and nothing changes.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(app, WeatherClockProvider.class)), views);
    }

    @Override
    public ActionRegistry getState() {
        return getWeatherSource();
    }

    @Override
    public void onLoaded(Identifiable identifiable) {

    }

    /**
     *
     * 天气数据源
     */
    public ThemeBaseModule getWeatherSource(){
        return dataSource.getWeatherSource();
    }

    /**
     * 天气信息展示
     */
    public void openWeatherActivity() {
        Intent weatherIntent = new Intent(app, WeatherActivity.class);
        // NEW_TASK is needed because app is not an Activity context; SINGLE_TOP reuses a
        // WeatherActivity already on top instead of stacking another.
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(weatherIntent);
    }

    /**
     * Builds the same intent as openWeatherActivity without starting it, for callers that start it
     * themselves.
     */
    public Intent createWeatherIntent(){
        Intent weatherIntent = new Intent(app, WeatherActivity.class);
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        weatherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return weatherIntent;
    }

    public void closeWeatherUi(){
        app.handleMobEmptyMessage(R.id.msg_weather_close_ui);
    }

    /**
     * 显示通知栏信息
     */
    public void showNotification() {
        // No notification is posted without data, because the texts below read weatherData.
        if (!isDataLoaded()) {
            return;
        }

        // The channel id given here is replaced by setChannelId("weather_01") below, which is the
        // channel created on API 26+.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "weather");

        Intent weatherIntent = new Intent(app, NotificationClickReceiver.class);
        // The request code is the current time in seconds. FLAG_UPDATE_CURRENT updates an existing
        // PendingIntent that matches within the same second; FLAG_IMMUTABLE is required from
        // targetSdk 31.
        PendingIntent weatherPendingIntent = PendingIntent.getBroadcast(app,(int) (System.currentTimeMillis()/1000),weatherIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteView = new RemoteViews(app.getPackageName(), R.layout.layout_notification_weather);
        NotificationManager notificationManager = (NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // From API 26 a notification is not shown unless its channel exists, and creating the
        // channel on every call keeps that true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "weather_01", "weather_notify", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        builder.setSmallIcon(R.drawable.w1_notify_small_icon);
        builder.setContent(remoteView);
        builder.setContentIntent(weatherPendingIntent);
        builder.setOnlyAlertOnce(alertOnce);
        builder.setChannelId("weather_01");
        Notification notification = builder.build();

        String tempMode = LauncherPrefs.getInstance().getString("temp_mode", "F");
        // Uses the same unit choice as WeatherFragment: getValue9 holds the Celsius text and
        // getValue8 the Fahrenheit text.
        String temperatureText = tempMode.equals("C")? weatherData.getValue9():weatherData.getValue8();

        remoteView.setTextViewText(R.id.tv_temperature, temperatureText);
        remoteView.setTextViewText(R.id.tv_location, weatherData.getValue2());
        remoteView.setTextViewText(R.id.tv_weather_date, formatNotificationDate());
        remoteView.setTextViewText(R.id.tv_weather_text, weatherData.getValue7());

        // Uses the same id 1026 as notify below, so when Glide delivers the icon bitmap it reposts
        // this notification with the image set.
        NotificationTarget target = new NotificationTarget(app, remoteView,
                R.id.iv_weather_icon, notification, 1026);

        Glide.with(app).load(weatherData.getValue6()).asBitmap().into(target);

        // Posts the notification first without the icon; the image appears when the Glide load
        // finishes.
        notificationManager.notify(1026, notification);

        sendEmptyMessage(R.id.msg_weather_notify_show);
    }

    private String formatNotificationDate(){
        long millis = System.currentTimeMillis();
        // Both parts use the device locale; the result is the weekday, a comma and a space, then
        // the date with an abbreviated month.
        String dateString = DateUtils.formatDateTime(app,millis,DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        String weekString = DateUtils.formatDateTime(app,millis,DateUtils.FORMAT_SHOW_WEEKDAY);
        return weekString+", "+dateString;
    }

    public void onNotificationClick(){
        sendEmptyMessage(R.id.msg_weather_notify_click);
    }

    public WeatherPreferences getForecastSource(){
        return dataSource.getForecastSource();
    }

    public void setAdView(View view){
        this.adView = view;
        // WeatherFragment.handleMessage attaches the view when msg_add_ad_view arrives about 100
        // ms later.
        sendEmptyDelayedMessage(R.id.msg_add_ad_view, 100);
    }

    public void clearAdView(){
        this.adView = null;
    }

    public View getAdView(){
        return adView;
    }

    public View createWeatherCard(Context context){
        View weatherCard = LayoutInflater.from(context).inflate(R.layout.layout_weather_time_card, null,false);
        // A card tap reports msg_weather_card_click and then opens the weather activity.
        weatherCard.setOnClickListener(v -> this.onWeatherCardClick(v) );
        return weatherCard;
    }

    private void onWeatherCardClick(View view){
        sendEmptyMessage(R.id.msg_weather_card_click);
        openWeatherActivity();
    }

    public boolean isDataLoaded(){
        return dataLoaded;
    }

    public void onWeatherLoaded(DetailedWeather weather){
        dataLoaded = true;
        // weatherData is the input object itself, because convertUnits edits it in place and
        // returns it.
        this.weatherData = convertUnits(weather);
    }

    /**
     * Fills both unit texts from the single reported unit. At the top level getValue9 gets Celsius
     * and getValue8 Fahrenheit. Per item, getValue7/getValue8 get the high in Celsius/Fahrenheit
     * and getValue9/getValue10 the low, taken from getValue3 and getValue4.
     */
    private DetailedWeather convertUnits(DetailedWeather temp){
        String origin = temp.getValue5();
        // Drops the last two characters, so "72°F" gives "72"; a string shorter than two
        // characters throws, and non-integer text makes parseInt throw NumberFormatException.
        String originNumberString = origin.substring(0,origin.length()-2);
        // Any F or f marks the input as Fahrenheit; everything else is treated as Celsius.
        if(origin.contains("F") || origin.contains("f")){
            // With "72°F", value9 becomes "22°C" and value8 keeps "72°F".
            temp.setValue9(fahrenheitToCelsius(Integer.parseInt(originNumberString))+"°C");
            temp.setValue8(origin);
            for(DetailedWeatherItem item : temp.getItems()){
                // Item highs and lows lose only their last character, so "80°" gives "80".
                String originHighNumberString = item.getValue3().substring(0,item.getValue3().length()-1);
                String originLowNumberString = item.getValue4().substring(0,item.getValue4().length()-1);
                item.setValue7(fahrenheitToCelsius(Integer.parseInt(originHighNumberString))+"°");
                item.setValue8(originHighNumberString+"°");
                item.setValue9(fahrenheitToCelsius(Integer.parseInt(originLowNumberString))+"°");
                item.setValue10(originLowNumberString+"°");
            }
        } else {
            temp.setValue9(origin);
            // With "22°C", value8 becomes "71°F", because 22*9/5 is 39 in integer maths and 39
            // plus 32 is 71.
            temp.setValue8(celsiusToFahrenheit(Integer.parseInt(originNumberString))+"°F");
            for(DetailedWeatherItem item : temp.getItems()){
                String originHighNumberString = item.getValue3().substring(0,item.getValue3().length()-1);
                String originLowNumberString = item.getValue4().substring(0,item.getValue4().length()-1);
                item.setValue8(celsiusToFahrenheit(Integer.parseInt(originHighNumberString))+"°");
                item.setValue7(originHighNumberString+"°");
                item.setValue10(celsiusToFahrenheit(Integer.parseInt(originLowNumberString))+"°");
                item.setValue9(originLowNumberString+"°");
            }
        }

        // Keep only the last URL when the background address holds nested ones
        String[] splits = temp.getValue3().split("https://");
        if(splits.length == 3){
            temp.setValue4("https://"+splits[2]);
        }

        return temp;
    }

    private int fahrenheitToCelsius(int fahrenheit){
        // Integer maths truncates toward zero: 72 gives 40*5/9 = 22, and 0 gives -160/9 = -17.
        int celsius = (fahrenheit-32)*5/9;
        return celsius;
    }

    private int celsiusToFahrenheit(int celsius){
        // This also truncates: 22 gives 198/5 = 39, plus 32 = 71, so converting 72°F to 22°C and
        // back yields 71, not 72.
        int fahrenheit = celsius*9/5+32;
        return fahrenheit;
    }

    public DetailedWeather getWeatherData() {
        // Returns null until onWeatherLoaded has run, so callers need isDataLoaded or a null check
        // before use.
        DetailedWeather weatherData = null;
        if(isDataLoaded()){
            weatherData = this.weatherData;
        }
        return weatherData;
    }
}
