package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.mobile.launcher.ui.AboutLauncherActivity;
import com.mobile.launcher.ui.HelloActivity;
import com.mobile.launcher.ui.HomeKeyReceiver;
import com.mobile.launcher.ui.PlaceJumpActivity;
import com.mobile.launcher.ui.SelectLauncherDialog;
import com.mobile.launcher.ui.SystemPickLauncherActivity;
import com.mobile.launcher.ui.TermsActivity;
import com.mobile.launcher.ui.TryLauncherDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Default-home guides, terms, about with developer mode, the debug page, the rate prompt, the game ad jump. */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreensTest {
  private static final long HOUR = 3600000L;
  private LauncherApplication app;
  private final List<Integer> bus = new ArrayList<>();

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    idle();
    app.registerSubHandler(new BaseSubHandler() {
      @Override public void handleMessage(Message msg) { bus.add(msg.what); }
    });
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T extends Activity> T start(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static void assertOpensHomeChooser(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, chooser.getAction());
    assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void launcherEntrySplashOpensTheHomeWithOrWithoutTheSplashInterstitial() {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    String entry = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
    assertEquals(com.mobile.launcher.ui.LauncherSplashActivity.class.getName(), entry);

    // the first day shows no ads: the splash moves on at once
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        System.currentTimeMillis();
    Activity splash = start(com.mobile.launcher.ui.LauncherSplashActivity.class, null);
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(ActivitySub904.class.getName(), next.getComponent().getClassName());
    assertFalse(next.getBooleanExtra("With_Interstitial", true));

    // later the splash waits for its interstitial and opens the home with it
    ClockOffset.setOffset(25 * HOUR);
    splash = start(com.mobile.launcher.ui.LauncherSplashActivity.class, null);
    shadowOf(Looper.getMainLooper()).idle();
    next = shadowOf(splash).getNextStartedActivity();
    assertTrue(next.getBooleanExtra("With_Interstitial", false));
    assertTrue(splash.isFinishing());
  }

  @Test
  public void guidesOpenTheHomeChooser() {
    TryLauncherDialog tryDialog = start(TryLauncherDialog.class, null);
    tryDialog.findViewById(com.wallpaper.themes.launcher.R.id.zd).performClick();
    assertOpensHomeChooser(tryDialog);

    ComponentName home = new ComponentName(app, SelectLauncherDialog.class);
    IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
    homeFilter.addCategory(Intent.CATEGORY_HOME);
    app.getPackageManager().addPreferredActivity(homeFilter, 0, null, home);
    SelectLauncherDialog select = start(SelectLauncherDialog.class, null);
    HomeKeyReceiver.isHomePressed = false;
    select.findViewById(com.wallpaper.themes.launcher.R.id.wa).performClick();
    assertTrue(HomeKeyReceiver.isHomePressed);
    List<ComponentName> preferred = new ArrayList<>();
    app.getPackageManager().getPreferredActivities(new ArrayList<>(), preferred, app.getPackageName());
    assertTrue("the saved default is cleared", preferred.isEmpty());
    assertOpensHomeChooser(select);
    idle();
    assertTrue(bus.contains(com.wallpaper.themes.launcher.R.id.p_));

    SelectLauncherDialog later = start(SelectLauncherDialog.class, null);
    later.findViewById(com.wallpaper.themes.launcher.R.id.wb).performClick();
    assertNull(shadowOf(later).getNextStartedActivity());
    assertTrue(later.isFinishing());

    bus.clear();
    assertOpensHomeChooser(start(SystemPickLauncherActivity.class, null));
    idle();
    assertTrue(bus.contains(com.wallpaper.themes.launcher.R.id.p_));
  }

  @Test
  public void termsShowTheGivenPageWithItsTitle() {
    TermsActivity terms = start(TermsActivity.class, new Intent()
        .putExtra("html_url", "https://legal.example/terms-of-use").putExtra("html_title", "Terms"));
    WebView web = terms.findViewById(com.wallpaper.themes.launcher.R.id.a3_);
    assertEquals("https://legal.example/terms-of-use", shadowOf(web).getLastLoadedUrl());
    assertEquals("Terms", ((TextView) terms.findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void aboutOpensLegalPagesAndTenTapsUnlockTheDebugPage() {
    AboutLauncherActivity about = start(AboutLauncherActivity.class, null);
    about.findViewById(com.wallpaper.themes.launcher.R.id.ya).performClick();
    Intent terms = shadowOf(about).getNextStartedActivity();
    assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
    assertEquals("https://legal.example/terms-of-use", terms.getStringExtra("html_url"));
    about.findViewById(com.wallpaper.themes.launcher.R.id.um).performClick();
    Intent privacy = shadowOf(about).getNextStartedActivity();
    assertEquals("https://legal.example/privacy-policy", privacy.getStringExtra("html_url"));
    assertEquals("Privacy Policy", privacy.getStringExtra("html_title"));

    for (int i = 0; i < 9; i++) {
      about.findViewById(com.wallpaper.themes.launcher.R.id.g2).performClick();
    }
    about.findViewById(com.wallpaper.themes.launcher.R.id.l).performClick();
    assertNull("nine taps are not enough", shadowOf(about).getNextStartedActivity());
    about.findViewById(com.wallpaper.themes.launcher.R.id.g2).performClick();
    assertTrue(LauncherPrefs.getInstance().getBoolean("DEV", false));
    about.findViewById(com.wallpaper.themes.launcher.R.id.l).performClick();
    assertEquals(HelloActivity.class.getName(),
        shadowOf(about).getNextStartedActivity().getComponent().getClassName());
  }

  /** Clicks the debug page's row whose label starts with the given text. */
  private static void run(HelloActivity hello, String label) {
    ListView list = hello.getListView();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (((String) list.getAdapter().getItem(i)).startsWith(label)) {
        list.performItemClick(null, i, i);
        idle();
        return;
      }
    }
    fail(label);
  }

  @Test
  public void debugPageItemsRun() {
    HelloActivity hello = start(HelloActivity.class, null);
    ((EditText) hello.findViewById(com.wallpaper.themes.launcher.R.id.e9)).setText("cpro");
    run(hello, "set channel, current");
    assertEquals("cpro", AdSdkManager.getInstance().getChannel());
    assertEquals("cpro", app.getMobConfig().getChannel());
    assertTrue(LauncherPrefs.getInstance().getString("REFERRER", "").startsWith("utm_source=cpro&"));
    assertTrue(bus.contains(com.wallpaper.themes.launcher.R.id.mw));
    AdSdkManager.getInstance().setChannel("organic");

    long elapsed = AdConfigProvider.getInstance().getElapsedTime();
    run(hello, "APP runtime fast forward 12 hours");
    assertEquals(12 * HOUR, AdConfigProvider.getInstance().getElapsedTime() - elapsed, 1000);

    AdConfigPrefs adPrefs = app.getADModule().getAdComponents().getAdConfigPrefs();
    adPrefs.putLongPref("function_hand_show_time", 5 * HOUR);
    run(hello, "Hand fast forward 1 hour");
    assertEquals(4 * HOUR, adPrefs.getLongPref("function_hand_show_time"));

    // the gift check goes to the wallpaper module, which opens the gift once its period has passed
    LauncherPrefs.getInstance().putBoolean("shortcut_succeed", true);
    LauncherPrefs.getInstance().putLong("APP_FIRST_START_TIME", System.currentTimeMillis() - 25 * HOUR);
    run(hello, "gift notify");
    assertEquals(ActivitySub906.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    run(hello, "subscribeToTopic");
    assertEquals("Subscribed to weather topic", ShadowToast.getTextOfLatestToast());
    run(hello, "Get token");
    assertTrue(ShadowToast.getTextOfLatestToast().matches("InstanceID Token: [0-9a-f-]{36}"));
  }

  /** Shows the rate prompt on a screen, picks the stars and taps rate; returns what it started. */
  private static Intent rate(int star) {
    Activity host = Robolectric.setupActivity(HostActivity.class);
    RateDialogFragment dialog = new RateDialogFragment();
    dialog.show(((HostActivity) host).getSupportFragmentManager(), "RateFragment");
    idle();
    if (LauncherPrefs.getInstance().getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false)) {
      assertFalse("dismissed at once", dialog.isAdded());
      return null;
    }
    dialog.getView().findViewById(star).performClick();
    dialog.getView().findViewById(R.id.iv_rate).performClick();
    idle();
    assertFalse(dialog.isAdded());
    return shadowOf(host).getNextStartedActivity();
  }

  @Test
  public void rateSendsLowStarsToMailHighStarsToTheStoreOnce() {
    Intent mail = rate(R.id.iv_star_3);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:feedback@mail.example", mail.getDataString());
    assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertNull("asked once", rate(R.id.iv_star_5));

    LauncherPrefs.getInstance().putBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false);
    PackageInfo store = new PackageInfo();
    store.packageName = "com.android.vending";
    shadowOf(app.getPackageManager()).installPackage(store);
    Intent page = rate(R.id.iv_star_4);
    assertEquals("com.android.vending", page.getPackage());
    assertEquals("https://market.android.com/details?id=" + app.getPackageName(), page.getDataString());
    assertTrue(LauncherPrefs.getInstance().getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false));
  }

  @Test
  public void aLowRatingWithoutAMailAppStillClosesTheDialog() {
    shadowOf(app).checkActivities(true);
    assertNull(rate(R.id.iv_star_2));
  }

  @Test
  public void gameJumpShowsItsLoadedAdAndAlwaysFinishes() {
    AdBaseController game1 = app.getAdSceneManager().getScene(AdEntrance.LAUNCHER_GAME_1);
    AdCoreTest.useSources(game1, new AdMobInterstitialAd("ca-app-pub-3940256099942544/1033173712"));
    assertTrue(app.getADModule().getAdLoader().canShow(AdEntrance.LAUNCHER_GAME_1));
    idle();
    assertTrue(game1.isReady());

    PlaceJumpActivity jump = start(PlaceJumpActivity.class, new Intent().putExtra("place_id", 600004));
    idle();
    assertTrue(jump.isFinishing());
    assertFalse("shown", game1.isReady());
    AdConfigPrefs adPrefs = app.getADModule().getAdComponents().getAdConfigPrefs();
    assertEquals(1, adPrefs.getIntPrefAlt("launcher_game_1_show_count"));

    assertTrue(start(PlaceJumpActivity.class, new Intent().putExtra("place_id", 600005)).isFinishing());
    assertEquals(0, adPrefs.getIntPrefAlt("launcher_game_2_show_count"));
  }
}
