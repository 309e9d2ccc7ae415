package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.mobile.launcher.ui.SelectLauncherDialog;
import com.mobile.launcher.ui.TryLauncherDialog;
import com.mobile.launcher.ui.XLauncher;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** What the home screen opens on resume: the default-home guides, the rate prompt, the skin overlay. */
@RunWith(RobolectricTestRunner.class)
public class LauncherResumeTest {
  private LauncherApplication app;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    shadowOf(Looper.getMainLooper()).idle();
    // a second home app: with no default chosen the system asks (its chooser)
    ResolveInfo other = new ResolveInfo();
    other.activityInfo = new ActivityInfo();
    other.activityInfo.packageName = "com.example.home";
    other.activityInfo.name = "com.example.home.Home";
    other.activityInfo.applicationInfo = new ApplicationInfo();
    other.activityInfo.applicationInfo.packageName = "com.example.home";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
    shadowOf(app.getPackageManager()).setShouldShowActivityChooser(true);
  }

  private ActivityController<XLauncher> start(Intent intent) {
    com.SService service = Robolectric.buildService(com.SService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, com.SService.class), service.onBind(null));
    ActivityController<XLauncher> home = Robolectric.buildActivity(XLauncher.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** The screens started since the last call, by class name. */
  private String started() {
    StringBuilder names = new StringBuilder();
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      names.append(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName()).append(' ');
    }
    return names.toString();
  }

  private static void resume(ActivityController<XLauncher> home) {
    home.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Makes the given activity the home app the system opens. */
  private void setDefaultHome(ComponentName home) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_HOME);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    app.getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, home);
  }

  private void pressHome() {
    app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void withoutADefaultHomeTheTryGuideOpensOnFirstStartAndHomePressTheSelectDialogOnce() {
    ActivityController<XLauncher> home = start(null);
    assertTrue(started().contains(TryLauncherDialog.class.getName())); // first start (empty workspace)
    resume(home);
    assertTrue(started().contains(SelectLauncherDialog.class.getName()));
    resume(home);
    assertEquals("", started());
    pressHome();
    resume(home);
    assertTrue(started().contains(TryLauncherDialog.class.getName()));
  }

  @Test
  public void anotherDefaultHomeGetsTheSelectDialogAfterTheInterstitialResumeAndNothingWithTheGuideOff() {
    setDefaultHome(new ComponentName("com.example.home", "com.example.home.Home"));
    ActivityController<XLauncher> home = start(new Intent(app, XLauncher.class).putExtra("With_Interstitial", true));
    assertEquals("", started()); // the splash's interstitial covers the first resume
    resume(home);
    assertTrue(started().contains(SelectLauncherDialog.class.getName()));

    // the guide function switched off: neither dialog opens
    WeightedAdConfig guide = AdEntrance.FUNCTION_SELECT_LAUNCHER_GUIDE.getController().getConfig();
    guide.setEnabledFor("organic", false);
    guide.applySource(null);
    app.getPackageManager().clearPackagePreferredActivities("com.example.home");
    pressHome();
    resume(home);
    start(null); // a new home screen, not the first start
    assertEquals("", started());
  }

  @Test
  public void asDefaultHomeTheRatePromptComesFirstThenTheSkinOpensItsToolScreen() {
    setDefaultHome(new ComponentName(app, XLauncher.class));
    // the rate prompt is asked for on the first day after install
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        System.currentTimeMillis();
    ActivityController<XLauncher> home = start(null);
    Fragment rate = home.get().getSupportFragmentManager().findFragmentByTag("RateFragment");
    assertNotNull(rate);
    assertNull(ReflectionHelpers.getField(home.get(), "mHandLineWindowManager"));

    // refused: the next resume shows the floating skin instead
    rate.requireView().findViewById(R.id.tv_refuse).performClick();
    resume(home);
    Object skins = ReflectionHelpers.getField(home.get(), "mHandLineWindowManager");
    FloatWindowView window = ReflectionHelpers.getField(skins, "floatView");
    String skin = ReflectionHelpers.getField(window, "skinName");
    View skinView = window.animationView;
    assertTrue(skinView.isAttachedToWindow());

    // released: it slides out and opens the tool screen of its skin
    skinView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
    skinView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
    Map<String, Class<?>> tools = Map.of("battery", ActivitySub606.class, "boost", ActivitySub607.class,
        "cool", ActivitySub608.class, "clean", ActivitySub609.class);
    assertEquals(tools.get(skin).getName() + " ", started());
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(skinView.isAttachedToWindow());
  }
}
