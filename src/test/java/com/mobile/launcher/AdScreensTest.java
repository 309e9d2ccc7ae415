package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Ad screens over the stand-in ad SDKs: the gift trigger, native and banner ads as interstitials,
 * and the install/uninstall prompt hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

  private LauncherApplication app;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    idle(); // the modules' start messages
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static <T extends android.app.Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
    idle();
    return controller;
  }

  private static Intent gift(String entranceType) {
    return new Intent("com.mobile.launcher.action.gift").addCategory("com.mobile.launcher.category.DEFAULT")
        .putExtra("entranceType", entranceType);
  }

  @Test
  public void giftIntentShakesTheGiftAndShowsTheLoadedAd() {
    Intent intent = gift(AdEntrance.WALLPAPER_TRIGGER.getKey());
    ComponentName target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName();
    assertEquals(InterstitialTriggerActivity.class.getName(), target.getClassName());

    ActivityController<InterstitialTriggerActivity> screen = Robolectric.buildActivity(InterstitialTriggerActivity.class, intent).setup();
    ImageView gift = screen.get().findViewById(R.id.iv_gift);
    assertEquals(View.VISIBLE, gift.getVisibility());
    assertEquals(View.GONE, screen.get().findViewById(R.id.iv_close).getVisibility());
    idle(); // the stand-in interstitial loads
    assertTrue(screen.get().isFinishing());
    assertFalse("shown", AdEntrance.WALLPAPER_TRIGGER.getScene().isReady());
  }

  @Test
  public void giftEmptiesAfterAFailureOrTheTimeout() {
    AdCoreTest.useSources(AdEntrance.THEME_TRIGGER.getScene(), new AdMobInterstitialAd(""));
    InterstitialTriggerActivity failed = start(InterstitialTriggerActivity.class, gift(AdEntrance.THEME_TRIGGER.getKey())).get();
    assertEquals(View.VISIBLE, failed.findViewById(R.id.iv_close).getVisibility());
    assertEquals(R.drawable.ad_module_icon_gift_empty,
        shadowOf(failed.findViewById(R.id.iv_gift).getBackground()).getCreatedFromResId());
    failed.findViewById(R.id.iv_close).performClick();
    assertTrue(failed.isFinishing());

    // A scene that loads no ad never answers: the gift empties after 8 s.
    InterstitialTriggerActivity waiting = Robolectric.buildActivity(InterstitialTriggerActivity.class,
        gift(AdEntrance.FUNCTION_RATE.getKey())).setup().get();
    assertEquals(View.GONE, waiting.findViewById(R.id.iv_close).getVisibility());
    idleFor(8000);
    assertEquals(View.VISIBLE, waiting.findViewById(R.id.iv_close).getVisibility());
    assertFalse(waiting.isFinishing());
  }

  private int showCount(AdEntrance entrance) {
    return app.getADModule().getAdComponents().getAdConfigPrefs().getIntPrefAlt(entrance.getKey() + "_show_count");
  }

  @Test
  public void nativeAdShowsAsInterstitialAndClosesWithIt() {
    AdEntrance entrance = AdEntrance.CLEAN_CPU_COMPLETED_INTERSTITIAL;
    AdCoreTest.useSources(entrance.getScene(), new FacebookNativeAd("IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"));
    assertTrue(app.getAdSceneManager().triggerScene(entrance));
    idle();

    assertTrue(app.getAdSceneManager().show(entrance));
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivitySub208.class.getName(), started.getComponent().getClassName());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    ActivitySub208 screen = start(ActivitySub208.class, started).get();
    ViewGroup container = screen.findViewById(R.id.ad_native_container);
    assertTrue("a social network's ad", container.getChildAt(0) instanceof SocialAdView);
    assertEquals("Ad", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
    assertEquals("on screen: counted", 1, showCount(entrance));

    container.findViewById(R.id.ad_close).performClick();
    assertTrue(screen.isFinishing());
    assertNull(entrance.getScene().getCurrentAd());

    // No native ad held: the screen closes at once.
    InterstitialAdActivity.showInterstitialAd(app, entrance.getKey());
    assertTrue(start(ActivitySub208.class, shadowOf(app).getNextStartedActivity()).get().isFinishing());
  }

  @Test
  public void bannerShowsAsInterstitialAndClosesOnTheCloseButton() {
    AdEntrance entrance = AdEntrance.SWIPE_CLOSE;
    app.getAdSceneManager().triggerScene(entrance);
    idle();
    assertTrue(app.getAdSceneManager().show(entrance));
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(EntranceHostActivity.class.getName(), intent.getComponent().getClassName());
    EntranceHostActivity screen = start(EntranceHostActivity.class, intent).get();

    String title = ((TextView) screen.findViewById(R.id.tv_recommend_title)).getText().toString();
    assertTrue(title, title.matches("(89|9\\d)% of users recommend this"));
    ViewGroup container = screen.findViewById(R.id.layout_ad_container);
    assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    screen.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
    assertEquals("drawn once: counted", 1, showCount(entrance));

    TextView close = screen.findViewById(R.id.tv_close);
    assertEquals("Close", close.getText().toString());
    close.performClick();
    assertTrue(screen.isFinishing());
    assertNull(entrance.getScene().getCurrentAd());
  }

  /** Loads a fresh banner into the scene and returns its view. */
  private View loadBanner(AdEntrance entrance) {
    app.getAdSceneManager().releaseAd(entrance);
    app.getAdSceneManager().triggerScene(entrance);
    idle();
    return ((BannerAd) entrance.getScene().getCurrentAd()).getView();
  }

  @Test
  public void promptsLoadTheirAdAsTheyOpenAndReloadItOnANewIntent() {
    PackageInfo notes = new PackageInfo();
    notes.packageName = "com.example.notes";
    notes.applicationInfo = new android.content.pm.ApplicationInfo();
    notes.applicationInfo.packageName = notes.packageName;
    notes.applicationInfo.nonLocalizedLabel = "Notes";
    notes.firstInstallTime = System.currentTimeMillis();
    shadowOf(app.getPackageManager()).installPackage(notes);

    ActivityController<EntranceActivity> install = start(EntranceActivity.class, new Intent(app, EntranceActivity.class));
    assertEquals("Notes", ((TextView) install.get().findViewById(R.id.install_app_name)).getText().toString());
    ViewGroup container = install.get().findViewById(R.id.ad_container);
    assertTrue("the stand-in's ad", container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    View second = loadBanner(AdEntrance.APP_INSTALL);
    install.newIntent(new Intent(app, EntranceActivity.class));
    assertSame(second, container.getChildAt(0));

    ActivityController<WebAdActivity> uninstall = start(WebAdActivity.class, new Intent(app, WebAdActivity.class));
    assertTrue(((TextView) uninstall.get().findViewById(R.id.uninstall_desc)).getText().length() > 0);
    container = uninstall.get().findViewById(R.id.ad_container);
    assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    second = loadBanner(AdEntrance.APP_UNINSTALL);
    uninstall.newIntent(new Intent(app, WebAdActivity.class));
    assertSame(second, container.getChildAt(0));

    CleanActivity popup = start(CleanActivity.class, new Intent(app, CleanActivity.class)).get();
    container = popup.findViewById(R.id.ad_container);
    assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
  }
}
