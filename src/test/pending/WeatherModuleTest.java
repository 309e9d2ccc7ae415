// Pending: moves to src/test/java/com/mobile/launcher once WeatherModule compiles (com.WeatherActivity
// needs BaseActivity2/StatusBarColorUtil/PageFragment; showNotification needs ImageLoader and
// NotificationImageTarget; LoaderCallback) and "weather_module" is registered.
package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather module: a fetch from the AccuWeather stand-in, a failed fetch, the F/C conversion. */
@RunWith(RobolectricTestRunner.class)
public class WeatherModuleTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LocalServer server;
  private WeatherModule module;
  private final List<Integer> seen = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("0102030405")};
    module = app.getWeatherModule();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        seen.add(msg.what);
      }
    });
    write("locations/v1/geoposition/search.json", "{\"Key\":\"349727\",\"LocalizedName\":\"New York\"}");
    write("currentconditions/v1/349727.json", "[{\"WeatherText\":\"Sunny\",\"RelativeHumidity\":45,"
        + "\"Temperature\":{\"Metric\":{\"Value\":23.9,\"Unit\":\"C\"},\"Imperial\":{\"Value\":75.0,\"Unit\":\"F\"}}}]");
    StringBuilder days = new StringBuilder();
    for (int i = 0; i < 7; i++) {
      days.append(i == 0 ? "" : ",").append("{\"EpochDate\":").append(1717416000L + i * 86400L)
          .append(",\"Temperature\":{\"Minimum\":{\"Value\":").append(60 + i).append(",\"Unit\":\"F\"},")
          .append("\"Maximum\":{\"Value\":").append(80 + i).append(",\"Unit\":\"F\"}}}");
    }
    write("forecasts/v1/daily/10day/349727", "{\"Headline\":{\"Text\":\"Warm\"},\"DailyForecasts\":[" + days + "]}");
    server = new LocalServer(tmp.getRoot(), 0);
    server.start();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, "http://127.0.0.1:" + server.getPort());
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void write(String path, String text) throws Exception {
    File file = new File(tmp.getRoot(), path);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
  }

  private void fetch() throws Exception {
    module.fetchWeather();
    for (int i = 0; i < 100 && !seen.contains(R.id.n2) && !failed(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private boolean failed() {
    for (String name : new String[] {"location", "today", "daily"}) {
      if (module.getWeatherSource().getMark(name).getTaskStatus() == 2) return true;
    }
    return false;
  }

  @Test
  public void fetchStoresTheWeatherAndRefreshesTheWidget() throws Exception {
    fetch();
    DetailedWeather weather = module.getWeatherData();
    assertEquals("New York", weather.getCity());
    assertEquals("75°F", weather.getTemperature());
    assertEquals("23°C", weather.getValue9());
    assertEquals("Sunny", weather.getValue7());
    assertEquals(7, weather.getItems().size());
    assertEquals("45%", weather.getItems().get(0).getValue5());
    assertEquals("Tuesday", weather.getItems().get(1).getValue2());
    assertEquals("81°", weather.getItems().get(1).getMaxTemperature());
    assertEquals("61°", weather.getItems().get(1).getMinTemperature());
    assertEquals("349727", module.getForecastSource().loadLocationInfo().getKey());
    assertTrue(seen.contains(R.id.n2));
  }

  @Test
  public void failedFetchKeepsTheStoredWeather() throws Exception {
    fetch();
    DetailedWeather stored = module.getWeatherData();
    server.stop();
    seen.clear();
    fetch();
    assertEquals(2, module.getWeatherSource().getMark("location").getTaskStatus());
    assertSame(stored, module.getWeatherData());
    assertFalse(seen.contains(R.id.n2));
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

  private DetailedWeather weather(String temperature, String peak, String valley) {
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
