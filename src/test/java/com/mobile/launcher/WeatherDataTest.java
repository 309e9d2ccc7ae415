package com.mobile.launcher;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import java.io.File;
import java.nio.file.Files;
import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Weather data: the AccuWeather answers from the server setting's host, and the scraped weather's slots. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LocalServer server;
  private LauncherApplication app;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
    write("locations/v1/geoposition/search.json", "{\"Key\":\"349727\"}");
    write("forecasts/v1/daily/10day/349727", "{\"Headline\":{\"Text\":\"Warm\"},\"DailyForecasts\":["
        + "{\"text\":\"Sun\"},{\"text\":\"Rain\"}]}");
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

  @Test
  public void accuWeatherAnswersComeFromTheSettingsHostAndTheLocationIsStored() throws Exception {
    WeatherResponseCodec codec = new WeatherResponseCodec(app, new WeatherRequestFactory());
    WeatherPreferences prefs = new WeatherPreferences(app);
    LocationKeyParser location = new LocationKeyParser();
    location.parse(codec.decodeLocationSearch(prefs.getLatLngPref()));
    prefs.saveLocationInfo(location.result());
    LocationKey key = prefs.loadLocationInfo();
    assertEquals("349727", key.getKey());

    WeatherForecastParser daily = new WeatherForecastParser();
    daily.parse(codec.decodeDailyForecast(key.getKey()));
    assertEquals("Warm", daily.result().getHeadline().getText());
    assertEquals(2, daily.result().getDailyForecasts().size());
  }

  @Test
  public void scrapedWeatherFillsTheSlotsTheScreensRead() throws Exception {
    WeatherResponseParser parser = new WeatherResponseParser();
    parser.parse(("{\"code\":200,\"result\":{\"weather\":{\"city\":\"Paris\",\"temperature\":\"75°F\","
        + "\"weather\":\"Cloudy\",\"weather_icon\":\"i.png\",\"background\":\"b.jpg\",\"forecast\":"
        + "[{\"week\":\"Monday\",\"weather_icon\":\"d.png\",\"peak\":\"80°\",\"valley\":\"60°\",\"humidity\":\"40%\"}]}}}")
        .getBytes(UTF_8));
    DetailedWeather weather = parser.getWeather();
    assertEquals("Paris", weather.getValue2());
    assertEquals("75°F", weather.getValue5());
    assertEquals("Cloudy", weather.getValue7());
    assertEquals("i.png", weather.getValue6());
    assertEquals("b.jpg", weather.getValue3());
    DetailedWeatherItem day = weather.getItems().get(0);
    assertEquals("d.png", day.getValue1());
    assertEquals("Monday", day.getValue2());
    assertEquals("80°", day.getValue3());
    assertEquals("60°", day.getValue4());
    assertEquals("40%", day.getValue5());
  }
}
