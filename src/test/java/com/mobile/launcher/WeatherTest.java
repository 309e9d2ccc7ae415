package com.mobile.launcher;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.WeatherActivity;
import com.mobile.launcher.ui.WeatherClockProvider;
import com.mobile.launcher.ui.XLauncher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Weather: the screen, the scraped weather reaching the clock widget, the notification and the
 * card, and the unit conversion they show.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
  private LauncherApplication app;
  private WeatherModule module;
  private final List<Integer> seen = new ArrayList<>();

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    module = app.getWeatherModule();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        seen.add(msg.what);
      }
    });
  }

  /** The page script's answer: 75°F in Paris, today and six more days (Monday first). */
  private static byte[] page() {
    String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    StringBuilder forecast = new StringBuilder();
    for (int i = 0; i < 7; i++) {
      forecast.append(i == 0 ? "" : ",").append("{\"week\":\"").append(days[i]).append("\",\"weather_icon\":\"d.png\",")
          .append("\"peak\":\"").append(80 + i).append("°\",\"valley\":\"").append(60 + i).append("°\",\"humidity\":\"40%\"}");
    }
    return ("{\"code\":200,\"result\":{\"weather\":{\"city\":\"Paris\",\"temperature\":\"75°F\",\"weather\":\"Cloudy\","
        + "\"weather_icon\":\"i.png\",\"background\":\"https://127.0.0.1:1/a.jpg https://127.0.0.1:1/b.jpg\",\"forecast\":[" + forecast + "]}}}").getBytes(UTF_8);
  }

  private void loadWeather() throws Exception {
    WeatherResponseParser parser = new WeatherResponseParser();
    parser.parse(page());
    module.onWeatherLoaded(parser.getWeather());
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private void assertOpensWeatherScreen() {
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(WeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void screenShowsStoredWeatherInFahrenheitThenCelsius() throws Exception {
    loadWeather();
    View root = Robolectric.buildActivity(WeatherActivity.class).setup().get().getWindow().getDecorView();
    assertEquals("Paris", text(root, R.id.tv_city_name));
    assertEquals("75°F", text(root, R.id.tv_temperature));
    assertEquals("Humidity : 40%", text(root, R.id.tv_relativeHumidity));
    assertEquals("Cloudy", text(root, R.id.tv_weather_text));
    assertEquals("Tue", text(root, R.id.tv_week_1));
    assertEquals("Sun", text(root, R.id.tv_week_6));
    assertEquals("81°/61°", text(root, R.id.tv_temperature_1));
    root.findViewById(R.id.tv_switch_C).performClick();
    assertEquals("23°C", text(root, R.id.tv_temperature));
    assertEquals("27°/16°", text(root, R.id.tv_temperature_1));
  }

  @Test
  public void screenWithASingleBackgroundAddressShowsTheWeather() throws Exception {
    WeatherResponseParser parser = new WeatherResponseParser();
    parser.parse(new String(page(), UTF_8).replace(" https://127.0.0.1:1/b.jpg", "").getBytes(UTF_8));
    module.onWeatherLoaded(parser.getWeather());
    View root = Robolectric.buildActivity(WeatherActivity.class).setup().get().getWindow().getDecorView();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Paris", text(root, R.id.tv_city_name));
  }

  @Test
  public void screenWithoutWeatherFinishesAndAsksForAFetch() {
    WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertTrue(seen.contains(R.id.msg_fetch_weather_info));
  }

  @Test
  public void scrapedWeatherOnTheHomeScreenIsStoredAndRefreshesTheClockWidget() throws Exception {
    AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    int widget = shadowOf(widgets).createWidget(WeatherClockProvider.class, R.layout.layout_weather_time_card);
    // the home screen (its swipe panel's service bound) loads its hidden weather page; the page
    // script answers through JNative
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, com.SService.class),
        Robolectric.buildService(com.SService.class).create().get().onBind(null));
    XLauncher home = Robolectric.buildActivity(XLauncher.class).setup().get();
    app.handleMobEmptyMessage(R.id.msg_fetch_weather_info);
    shadowOf(Looper.getMainLooper()).idle();
    VideoWebPage web = ReflectionHelpers.getField(home, "javascriptWebView");
    WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.video_web_page)).getChildAt(0);
    ((JsBridge) shadowOf(page).getJavascriptInterface("JNative")).onWeatherSuccess(new String(page(), UTF_8));
    for (int i = 0; i < 100 && !module.isDataLoaded(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idle();
    View view = shadowOf(widgets).getViewFor(widget);
    assertEquals("Paris", text(view, R.id.tv_weather_city));
    assertEquals("75°F", text(view, R.id.tv_weather_temperature));
    assertEquals("60° / 80°", text(view, R.id.tv_weather_temperature_range));
    assertFalse(text(view, R.id.tv_weather_time).isEmpty());
  }

  @Test
  public void notificationShowsTheWeatherAndTapOrCardOpensTheScreen() throws Exception {
    loadWeather();
    module.showNotification();
    Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1026);
    View content = notification.contentView.apply(app, new FrameLayout(app));
    assertEquals("75°F", text(content, R.id.tv_temperature));
    assertEquals("Paris", text(content, R.id.tv_location));
    assertEquals("Cloudy", text(content, R.id.tv_weather_text));
    notification.contentIntent.send();
    assertOpensWeatherScreen();
    assertTrue(seen.contains(R.id.msg_weather_notify_click));

    module.createWeatherCard(app).performClick();
    assertOpensWeatherScreen();
  }

  @Test
  public void unitsConvertBothWaysWithIntegerMath() {
    module.onWeatherLoaded(weather("75°F", "80°", "58°"));
    DetailedWeather f = module.getWeatherData();
    assertEquals("23°C", f.getValue9());
    assertEquals("26°", f.getItems().get(0).getValue7());
    assertEquals("14°", f.getItems().get(0).getValue9());
    assertEquals("https://b.example/bg.jpg", f.getValue4());
    module.onWeatherLoaded(weather("21°C", "25°", "-6°"));
    DetailedWeather c = module.getWeatherData();
    assertEquals("69°F", c.getValue8());
    assertEquals("77°", c.getItems().get(0).getValue8());
    assertEquals("22°", c.getItems().get(0).getValue10());
  }

  private static DetailedWeather weather(String temperature, String peak, String valley) {
    DetailedWeather weather = new DetailedWeather();
    weather.setTemperature(temperature);
    weather.setBackground("https://a.example/https://b.example/bg.jpg");
    DetailedWeatherItem item = new DetailedWeatherItem();
    item.setPeak(peak);
    item.setValley(valley);
    weather.setItems(new ArrayList<>(List.of(item)));
    return weather;
  }
}
