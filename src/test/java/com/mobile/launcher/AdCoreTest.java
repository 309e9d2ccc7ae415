package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import com.mobile.launcher.ui.XLauncherApplication;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {

  private static final long HOUR = 3600000L;

  private LauncherApplication app;
  private AdConfigPrefs prefs;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    prefs = app.getADModule().getAdComponents().getAdConfigPrefs();
  }

  private static WeightedAdConfig config(int expireHours, int frequency, float threshold, int requests) {
    WeightedAdConfig config = new WeightedAdConfig(1);
    config.setExpireHoursFor("organic", expireHours);
    config.setFrequencyFor("organic", frequency);
    config.setThresholdFor("organic", threshold);
    config.setTimeoutFor("organic", requests);
    config.applySource(null);
    return config;
  }

  private AdFrequencyLimiter limiter(AdEntrance entrance) {
    return app.getADModule().getAdComponents().getAdManager().getAdForPlacement(entrance);
  }

  @Test
  public void placementCountsShowsAndRequestsInItsDailyWindow() {
    AdFrequencyLimiter limiter = limiter(AdEntrance.LAUNCHER_SPLASH);
    WeightedAdConfig config = config(0, 2, 1f, 3);
    assertTrue(limiter.canShow(config));
    limiter.recordRequest();
    assertEquals(1, prefs.getIntPref("launcher_splash_request_count"));
    assertEquals(0, prefs.getIntPrefAlt("launcher_splash_show_count"));
    limiter.recordShow();
    assertEquals(1, prefs.getIntPrefAlt("launcher_splash_show_count"));
    assertFalse("within the threshold hours", limiter.canShow(config));

    long now = System.currentTimeMillis();
    prefs.putLongPref("launcher_splash_show_time", now - 2 * HOUR);
    assertTrue(limiter.canShow(config));
    prefs.putIntPrefAlt("launcher_splash_show_count", 2);
    assertFalse("frequency reached", limiter.canShow(config));
    prefs.putIntPrefAlt("launcher_splash_show_count", 0);
    prefs.putIntPref("launcher_splash_request_count", 3);
    assertFalse("request cap reached", limiter.canShow(config));

    prefs.putLongPrefAlt("launcher_splash_begin_time", now - 25 * HOUR);
    assertTrue("a new 24 h window", limiter.canShow(config));
    assertEquals(0, prefs.getIntPref("launcher_splash_request_count"));
    assertTrue(prefs.getLongPrefAlt("launcher_splash_begin_time") >= now);
  }

  @Test
  public void placementWaitsForNetworkScreenSwitchAndInstallAge() {
    AdFrequencyLimiter limiter = limiter(AdEntrance.CLEAN_JUNK_COMPLETED_INTERSTITIAL);
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        System.currentTimeMillis() - 2 * HOUR;
    assertFalse("installed 2 h ago, ads after 3 h", limiter.canShow(config(3, 1, 6, 30)));
    assertTrue(limiter.canShow(config(1, 1, 6, 30)));

    WeightedAdConfig off = config(0, 1, 6, 30);
    off.setEnabledFor("organic", false);
    off.applySource("cpro");
    assertFalse("switched off", limiter.canShow(off));

    KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
    shadowOf(keyguard).setKeyguardLocked(true);
    assertFalse("keyguard locked", limiter.canShow(config(0, 1, 6, 30)));
    shadowOf(keyguard).setKeyguardLocked(false);
    PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
    shadowOf(power).setIsScreenOn(false);
    assertFalse("screen off", limiter.canShow(config(0, 1, 6, 30)));
    shadowOf(power).setIsScreenOn(true);
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    assertFalse("no network", limiter.canShow(config(0, 1, 6, 30)));
  }

  /** Keeps the ad messages the bus delivers: "what-name:obj". */
  static class AdMessages extends BaseSubHandler {
    final List<String> log = new ArrayList<>();

    @Override
    public void handleMessage(Message msg) {
      String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(msg.what);
      if (name.startsWith("msg_ad_")) {
        log.add(name + ":" + msg.obj);
      }
    }
  }

  private AdMessages listen() {
    shadowOf(Looper.getMainLooper()).idle();
    AdMessages messages = new AdMessages();
    app.registerSubHandler(messages);
    return messages;
  }

  static void useSources(AdBaseController scene, AdSource... sources) {
    AdGroup group = new AdGroup();
    group.setWeight(1);
    group.setAds(new ArrayList<>(Arrays.asList(sources)));
    WeightedAdConfig config = scene.getConfig();
    config.setGroups(new ArrayList<>(Arrays.asList(group)));
    config.setExpireHoursFor("organic", 0);
    config.applySource("organic");
  }

  @Test
  public void sceneLoadsThroughItsSourcesAndShows() {
    AdMessages messages = listen();
    AdBaseController scene = app.getAdSceneManager().getScene(AdEntrance.LAUNCHER_SPLASH);
    assertTrue(scene instanceof InterstitialAdController);
    AdMobInterstitialAd filled = new AdMobInterstitialAd("ca-app-pub-3940256099942544/1033173712");
    // Fluct needs an activity to load (throws), an empty AdMob unit id is refused by the SDK.
    useSources(scene, new FluctRewardAd("app", "unit"), new AdMobRewardedVideo(""), filled);

    assertTrue(app.getADModule().getAdLoader().canShow(AdEntrance.LAUNCHER_SPLASH));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("msg_ad_interstitial_loaded:launcher_splash"), messages.log);
    assertSame(filled, scene.getCurrentAd());
    assertEquals(1, prefs.getIntPref("launcher_splash_request_count"));

    assertTrue(app.getAdSceneManager().show(AdEntrance.LAUNCHER_SPLASH));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("msg_ad_interstitial_closed:launcher_splash", messages.log.get(1));
    assertEquals(1, prefs.getIntPrefAlt("launcher_splash_show_count"));
    assertFalse(scene.isReady());
  }

  @Test
  public void sceneWithEveryFailingSourcePostsFailed() {
    AdMessages messages = listen();
    AdBaseController view = app.getAdSceneManager().getScene(AdEntrance.LOCKER_UNLOCK);
    useSources(view, new FluctRewardAd("app", "unit"), new AmNewBannerAd(""));
    assertTrue(app.getAdSceneManager().loadScene(AdEntrance.LOCKER_UNLOCK));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("msg_ad_common_scene_fail:locker_unlock"), messages.log);
    assertNull(view.getAdView());
  }

  @Test
  public void rewardFailsOverAnEmptyFacebookPlacementAndItsCloseIsNoClick() {
    AdMessages messages = listen();
    AdBaseController scene = app.getAdSceneManager().getScene(AdEntrance.WALLPAPER_PREVIEW);
    AdMobRewardedVideo video = new AdMobRewardedVideo("ca-app-pub-3940256099942544/5224354917");
    useSources(scene, new FacebookRewardAd(""), video);
    assertTrue(app.getAdSceneManager().triggerScene(AdEntrance.WALLPAPER_PREVIEW));
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(video, scene.getCurrentAd());

    assertTrue(scene.show());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("msg_ad_common_scene_loaded:wallpaper_preview", "msg_ad_interstitial_closed:wallpaper_preview",
        "msg_ad_preview_wallpaper_close:wallpaper_preview"), messages.log);
  }

  public static class RecordingApplication extends XLauncherApplication {
    final List<String> recorded = new ArrayList<>();

    @Override
    public void recordAd(String action, String adPkg, String ver, Long timestamp) {
      recorded.add(action + "|" + adPkg + "|" + ver + "|" + timestamp);
      super.recordAd(action, adPkg, ver, timestamp);
    }
  }

  @Test
  @Config(application = RecordingApplication.class)
  public void recordedAdEventReachesTheApplication() {
    RecordingApplication recording = (RecordingApplication) app;
    AdRecordHelper.recordAdShow(recording, "ad", AdEvent.AM_INTERSTITIAL, "unit_1");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(recording.recorded.contains("ad|show|ad_am_interstitial_show_unit_1|null"));
  }

  @Test
  @Config(application = RecordingApplication.class)
  public void onATurkishDeviceEntrancesFindTheirAdsAndEventsKeepTheirNames() {
    Locale locale = Locale.getDefault();
    Locale.setDefault(new Locale("tr", "TR"));
    try {
      AdSdkManager.getInstance().startAdRequest(); // the configs are read again
      assertTrue(app.getAdSceneManager().getScene(AdEntrance.WALLPAPER_TRIGGER) instanceof InterstitialAdController);
      AdRecordHelper.recordAdShow(app, "ad", AdEvent.AM_INTERSTITIAL, "unit_1");
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(((RecordingApplication) app).recorded.contains("ad|show|ad_am_interstitial_show_unit_1|null"));
    } finally {
      Locale.setDefault(locale);
    }
  }
}
