package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.launcher.ui.LauncherFCMService;
import com.mobile.launcher.ui.XLauncherApplication;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** Install referrer, AppsFlyer conversion, push messages, analytics events and the stats worker. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LauncherApplication app;
  private LauncherPrefs prefs;
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
    File answer = new File(tmp.getRoot(), "pb/zotj.json");
    answer.getParentFile().mkdirs();
    Files.writeString(answer.toPath(), "{\"result\":1}");
    server = new LocalServer(tmp.getRoot(), 0).start();
    prefs = LauncherPrefs.getInstance();
    prefs.putString(HttpCallFactory.SERVER_BASE_URL, "http://127.0.0.1:" + server.getPort());
    // the prefs outlive one test's application
    AdSdkManager.getInstance().setChannel("organic");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void referrerBroadcast(String referrer) {
    app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits for the referrer send: 0 sent, 2 failed. */
  private int referrerSent() throws Exception {
    ReferrerState state = app.getTaskMarkPool().getReferrerState();
    for (int i = 0; i < 100 && ActionInvocation.isPending(state); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return state.getTaskStatus();
  }

  private static String channel() {
    return AdSdkManager.getInstance().getChannel();
  }

  private String trackerLog() throws Exception {
    return Files.readString(new File(app.getLoggerModule().getLogger().getLogPath()).toPath());
  }

  @Test
  public void referrerBroadcastSetsTheChannelStoresAndSendsTheReferrer() throws Exception {
    // the store's own referrer names its source, not a partner: the install stays organic
    referrerBroadcast("utm_source=google-play&utm_medium=organic");
    assertEquals("organic", channel());
    assertTrue(app.isOrganicOrOtherChannel());

    referrerBroadcast("utm_source=Partner7&utm_medium=cpc&3c90e446=Partner7");
    assertEquals("partner7", channel());
    assertFalse(app.isOrganicOrOtherChannel());
    assertEquals("utm_source=Partner7&utm_medium=cpc&3c90e446=Partner7", prefs.getString("REFERRER", null));
    assertEquals(0, referrerSent());

    // a restart of the application keeps the channel
    LauncherApplication restarted = new XLauncherApplication();
    ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
        ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
    restarted.onCreate();
    assertEquals("partner7", restarted.getMobConfig().getChannel());
    assertFalse(restarted.isOrganicOrOtherChannel());
  }

  @Test
  public void referrerWithoutTheChannelKeepsOrganicOrOtherAndNoServerFailsCleanly() throws Exception {
    server.stop();
    referrerBroadcast("utm_medium=organic");
    assertEquals("organic", channel());
    referrerBroadcast("gclid=1");
    assertEquals("other", channel());
    AdSdkManager.getInstance().setChannel("partner");
    referrerBroadcast("gclid=1");
    assertEquals("partner", channel());
    assertEquals(2, referrerSent());
  }

  @Test
  public void appsFlyerCampaignOnTheOrganicChannelSetsTheChannelAndSendsTheReferrer() throws Exception {
    // the conversion reaches AppsFlyerListener through the start's registration with the SDK
    Map<String, String> data = new HashMap<>();
    data.put("campaign", "spring_3c90e446_mysrc_1");
    AppsFlyerLib.getInstance().onConversionData(data);
    assertEquals("mysrc", channel());
    assertFalse(app.isOrganicOrOtherChannel());
    assertTrue(prefs.getString("REFERRER", "").startsWith("utm_source=mysrc&"));
    assertEquals(0, referrerSent());

    // off the organic channel a campaign changes nothing
    data.put("campaign", "x_3c90e446_again");
    AppsFlyerLib.getInstance().onConversionData(data);
    assertEquals("mysrc", channel());
  }

  @Test
  public void pushMessageInitialisesPushAndIsRecorded() throws Exception {
    prefs.putString("push_channel", null);
    Bundle bundle = new Bundle();
    bundle.putString("from", "sender");
    bundle.putString("offer", "gift");
    Robolectric.setupService(LauncherFCMService.class).onMessageReceived(new RemoteMessage(bundle));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("organic", prefs.getString("push_channel", null));
    assertTrue(trackerLog().contains("{\"en\":\"{offer=gift}\",\"ea\":\"fcm\",\"ec\":\"fun\""));
  }

  @Test
  public void logEventGoesToTheAnalyticsStandInAndTheTrackerLog() throws Exception {
    prefs.putString("REFERRER_GA", "utm_source=partner&utm_campaign=spring");
    app.getFireBaseAnalyticsImpl().logEvent("fun", "open", "home");
    List<String> analytics = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
      analytics.add(item.msg);
    }
    assertTrue(analytics.contains("setUserProperty ch=partner"));
    assertTrue(analytics.contains("setUserProperty ch_sub=spring"));
    assertTrue(analytics.stream().anyMatch(m -> m.startsWith("logEvent fun_open_event")
        && m.contains("item_category=fun") && m.contains("label=home")));
    assertTrue(analytics.stream().anyMatch(m -> m.startsWith("logEvent fun_open_home ")));
    assertTrue(trackerLog().contains("{\"en\":\"fun_open_home\",\"ea\":\"open\",\"ec\":\"fun\""));
  }

  @Test
  public void statsWorkerAnswersRamStorageAndAppListQueries() throws Exception {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.example.game";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.sourceDir = tmp.newFile("game.apk").getPath();
    shadowOf(app.getPackageManager()).installPackage(info);
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 30, 30);

    StatsService worker = (StatsService) app.getDataModule().getView().marker;
    int ram = worker.getMemoryStats().getUsedRatio();
    assertTrue(ram >= 0 && ram <= 100);
    assertEquals(70, worker.getBatteryStats().getUsedRatio());
    List<AppInfo2> apps = worker.getTrafficList(false);
    assertEquals(1, apps.size());
    assertEquals("com.example.game", apps.get(0).getPackageName());
  }
}
