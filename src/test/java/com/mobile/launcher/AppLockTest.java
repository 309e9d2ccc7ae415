package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mobile.launcher.lock.ActivitySub804;
import com.mobile.launcher.lock.ActivitySub806;
import com.mobile.launcher.lock.ActivitySub807;
import com.mobile.launcher.lock.LockPatternView;
import com.mobile.launcher.lock.ServiceSub801;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * App lock: pattern creation, the lock list, the monitor with the unlock screen over a locked app,
 * and the pattern change.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

  /** Dots as row * 3 + column: an L, and the top row then down the right side. */
  private static final int[] PATTERN = {0, 3, 6, 7, 8};
  private static final int[] OTHER = {0, 1, 2, 5, 8};
  private static final String NOTES = "com.example.notes";

  private LauncherApplication app;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    idle(); // messages the modules post at start
    ApplicationInfo info = new ApplicationInfo();
    info.packageName = NOTES;
    info.nonLocalizedLabel = "Notes";
    info.sourceDir = info.publicSourceDir = "/data/app/notes.apk";
    PackageInfo pkg = new PackageInfo();
    pkg.packageName = NOTES;
    pkg.applicationInfo = info;
    shadowOf(app.getPackageManager()).installPackage(pkg);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher());
  }

  private static ResolveInfo launcher() {
    ResolveInfo launcher = new ResolveInfo();
    launcher.activityInfo = new ActivityInfo();
    launcher.activityInfo.packageName = NOTES;
    launcher.activityInfo.name = NOTES + ".Main";
    return launcher;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Draws the dots (row * 3 + column) on the view with one stroke of MotionEvents. */
  private static void draw(Activity activity, int viewId, int... dots) {
    LockPatternView view = activity.findViewById(viewId);
    float cellW = view.getWidth() / 3f;
    float cellH = view.getHeight() / 3f;
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i <= dots.length; i++) {
      int dot = dots[Math.min(i, dots.length - 1)];
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, cellW * (dot % 3 + 0.5f), cellH * (dot / 3 + 0.5f), 0);
      view.dispatchTouchEvent(event);
      event.recycle();
    }
  }

  private LockDataStore lockData() {
    return ((LockModule) app.getSubModule("lock_module")).getLockData();
  }

  private static List<LockPatternView.Cell> cells(int... dots) {
    List<LockPatternView.Cell> cells = new ArrayList<>();
    for (int dot : dots) {
      cells.add(LockPatternView.Cell.of(dot / 3, dot % 3));
    }
    return cells;
  }

  private void setUsageAccess(int mode) {
    AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
  }

  @Test
  public void lockSplashGoesToTheListFirstAndToTheOwnPatternCheckOnceAPatternExists() {
    Activity splash = Robolectric.buildActivity(ActivitySub801.class).setup().get();
    idle();
    assertEquals(ActivitySub804.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
    LauncherPrefs.getInstance().setFlag("lock_common_create_pwd_succeed", true);
    splash = Robolectric.buildActivity(ActivitySub801.class).setup().get();
    idle();
    assertEquals(ActivitySub806.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void patternIsSavedOnlyWhenDrawnTwiceTheSame() {
    LockPasswordActivity screen = start(LockPasswordActivity.class, null);
    GestureKeyStore keys = new GestureKeyStore(app);

    draw(screen, R.id.lock_pattern_view, 0, 1, 2);
    assertEquals("Connect at least 4 dots. Try again.", text(screen, R.id.sub_title));
    draw(screen, R.id.lock_pattern_view, PATTERN);
    assertEquals("Draw the pattern again to confirm", text(screen, R.id.sub_title));
    draw(screen, R.id.lock_pattern_view, OTHER);
    assertEquals("The patterns differ. Try again.", text(screen, R.id.sub_title));
    assertFalse(screen.isFinishing());
    assertFalse(keys.verifyKey(cells(PATTERN)));

    draw(screen, R.id.lock_pattern_view, PATTERN);
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(keys.verifyKey(cells(PATTERN)));
    assertFalse(keys.verifyKey(cells(OTHER)));
    assertTrue(LauncherPrefs.getInstance().getFlag("lock_setting_state"));
    assertTrue(LauncherPrefs.getInstance().getFlag("lock_common_create_pwd_succeed"));
  }

  @Test
  public void lockListShowsTheAppsAndStoresLocking() {
    assertTrue("first start locks the default apps", lockData().getLockedPackages().get("com.whatsapp"));
    setUsageAccess(AppOpsManager.MODE_IGNORED);
    ActivitySub804 list = start(ActivitySub804.class, null);
    ViewPager pager = list.findViewById(R.id.view_pager);
    assertEquals("Apps", pager.getAdapter().getPageTitle(0));
    RecyclerView apps = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    View row = apps.getChildAt(0);
    assertEquals("Notes", ((TextView) row.findViewById(R.id.title)).getText().toString());
    assertFalse(row.findViewById(R.id.lock).isSelected());

    // first start: locking with no pattern yet leads to the pattern creation
    row.performClick();
    idle();
    assertTrue(row.findViewById(R.id.lock).isSelected());
    assertTrue(LauncherPrefs.getInstance().getStringSet("lock_common_user_lock_list").contains(NOTES));
    assertTrue(lockData().getLockedPackages().get(NOTES));
    ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
    assertEquals(LockPasswordActivity.class.getName(), create.intent.getComponent().getClassName());

    // the saved pattern alone does not start the monitor: it waits for usage access
    LauncherPrefs.getInstance().putBoolean("lock_setting_state", true);
    LauncherPrefs.getInstance().putBoolean("lock_common_create_pwd_succeed", true);
    shadowOf(list).receiveResult(create.intent, Activity.RESULT_OK, null);
    assertNull(shadowOf(app).getNextStartedService());

    // unlocking; with a pattern but no usage access, the dialog leads to its settings
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), launcher());
    row.performClick();
    assertFalse(LauncherPrefs.getInstance().getStringSet("lock_common_user_lock_list").contains(NOTES));
    assertFalse(lockData().getLockedPackages().containsKey(NOTES));
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    ShadowActivity.IntentForResult settings = shadowOf(list).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
    setUsageAccess(AppOpsManager.MODE_ALLOWED);
    shadowOf(list).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    assertEquals(ServiceSub801.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void monitorGuardsALockedAppUntilTheRightPattern() throws Exception {
    new GestureKeyStore(app).saveKey(cells(PATTERN));
    LauncherPrefs.getInstance().putBoolean("lock_setting_state", true);
    lockData().getLockedPackages().put(NOTES, true);
    UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
    shadowOf(usage).addEvent(NOTES, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);

    ServiceController<ServiceSub801> monitor = Robolectric.buildService(ServiceSub801.class).create();
    Intent guard = null;
    for (int i = 0; i < 40 && guard == null; i++) {
      Thread.sleep(50);
      guard = shadowOf(app).getNextStartedActivity();
    }
    monitor.destroy();
    assertNotNull("the monitor opens the guard", guard);
    assertEquals(ActivitySub807.class.getName(), guard.getComponent().getClassName());
    assertEquals(NOTES, guard.getStringExtra("lock_common_package_name"));
    assertTrue((guard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

    ActivitySub807 screen = start(ActivitySub807.class, guard);
    assertEquals("Notes", text(screen, R.id.app_label));
    draw(screen, R.id.unlock_lock_view, OTHER);
    assertFalse(screen.isFinishing());
    assertTrue(lockData().getLockedPackages().get(NOTES));
    screen.onBackPressed();
    assertFalse("back is swallowed", screen.isFinishing());

    draw(screen, R.id.unlock_lock_view, PATTERN);
    assertTrue(screen.isFinishing());
    assertFalse(lockData().getLockedPackages().get(NOTES));
    assertEquals(NOTES, LauncherPrefs.getInstance().getString("lock_recode_last_locked_pkg_name", ""));
  }

  @Test
  public void ownPatternOpensTheLockList() {
    new GestureKeyStore(app).saveKey(cells(PATTERN));
    ActivitySub806 screen = start(ActivitySub806.class, null);
    draw(screen, R.id.unlock_lock_view, OTHER);
    assertFalse(screen.isFinishing());
    draw(screen, R.id.unlock_lock_view, PATTERN);
    assertEquals(ActivitySub804.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void changingThePatternAsksForTheOldOneFirst() {
    new GestureKeyStore(app).saveKey(cells(PATTERN));
    LauncherPrefs.getInstance().putBoolean("lock_common_create_pwd_succeed", true);
    ActivitySub804 list = start(ActivitySub804.class, null);
    list.findViewById(R.id.btn_change_pwd).performClick();
    Intent verify = shadowOf(list).getNextStartedActivity();
    assertEquals(LockVerifyActivity.class.getName(), verify.getComponent().getClassName());

    LockVerifyActivity screen = start(LockVerifyActivity.class, verify);
    draw(screen, R.id.unlock_lock_view, OTHER);
    assertFalse(screen.isFinishing());
    assertNull(shadowOf(screen).getNextStartedActivity());
    draw(screen, R.id.unlock_lock_view, PATTERN);
    assertEquals(LockPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }
}
