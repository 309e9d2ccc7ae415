package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** The memory booster, desk boost, CPU cooler and battery saver screens on a device with three apps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanerScreensTest.KillRecorder.class)
public class CleanerScreensTest {
  /** Keeps every package the screens kill. */
  @Implements(ActivityManager.class)
  public static class KillRecorder extends ShadowActivityManager {
    static final Set<String> killed = ConcurrentHashMap.newKeySet();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
      killed.add(packageName);
    }
  }

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LauncherApplication app;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    KillRecorder.killed.clear();
    List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
    int i = 0;
    for (String pkg : List.of("com.example.app1", "com.example.app2", "com.example.app3")) {
      i++;
      File apk = tmp.newFile(pkg + ".apk"); // the scan sizes an app by its APK: 1, 2 and 3 MB
      try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
        file.setLength(i * 1024 * 1024);
      }
      PackageInfo info = new PackageInfo();
      info.packageName = pkg;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = pkg;
      info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
      shadowOf(app.getPackageManager()).installPackage(info);
      running.add(new ActivityManager.RunningAppProcessInfo(pkg, 100 + i, null));
    }
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    shadowOf(am).setProcesses(running);
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    memory.availMem = MediaQueries.getTotalRam() / 4;
    shadowOf(am).setMemoryInfo(memory);
    idle(); // messages the modules post at start
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets background queries, animations and delayed messages run, 100 ms of clock at a time. */
  private static void await(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(done.getAsBoolean());
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The apps of the latest scan: with no other app's process visible it picks some installed apps. */
  private ProcessSnapshot scanned() {
    return app.getDataModule().getRepository().getProcessSnapshot();
  }

  private Set<String> scannedNames() {
    Set<String> names = new HashSet<>();
    for (AppProcessInfo process : scanned().getProcesses()) {
      names.add(process.getProcessName());
    }
    return names;
  }

  private static Intent started(Activity from, Class<?> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void memoryBoosterListsTheAppsBoostsTheSelectedOnesThenShowsTheBoostedState() throws Exception {
    Activity scan = Robolectric.buildActivity(ActivitySub607.class).setup().get();
    RecyclerView list = scan.findViewById(R.id.m_recyc_view);
    await(() -> list.getAdapter().getItemCount() > 2);
    int apps = scanned().getProcesses().size();
    assertEquals(apps + 2, list.getAdapter().getItemCount()); // header, the apps, footer
    String total = String.valueOf(scanned().getMemoryRatio());
    assertEquals(total, text(scan, R.id.tv_memory_size));
    assertEquals(total + "MB", text(scan, R.id.tv_select_memory_size));

    scan.findViewById(R.id.bt_booster).performClick();
    Intent boost = started(scan, ActivitySub602.class);
    Object boosted = scannedNames();
    ActivityController<ActivitySub602> done = Robolectric.buildActivity(ActivitySub602.class, boost).create();
    // within the interval the booster opens the boosted state at once (checked before the fake
    // clock moves on: the interval ends after 30 minutes)
    Activity again = Robolectric.buildActivity(ActivitySub607.class).create().get();
    started(again, ActivitySub602.class);
    assertTrue(again.isFinishing());

    Activity result = done.start().postCreate(null).resume().visible().get();
    await(() -> result.findViewById(R.id.ll_released).getVisibility() == View.VISIBLE);
    assertEquals(total + "MB", text(result, R.id.tv_released));
    assertEquals(boosted, KillRecorder.killed);
  }

  @Test
  public void deskIconBoostShowsUsedMemoryKillsTheAppsAndShowsTheReleasedSize() throws Exception {
    LauncherPrefs.getInstance().putString("DESK_BOOSTER_COMPONENT_ACTIVITY_NAME", ActivitySub605.class.getName());
    Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
    View icon = null;
    for (View page : ((Workspace) home.findViewById(R.id.workspace)).getPages()) {
      for (int i = 0; page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
        View child = ((ViewGroup) page).getChildAt(i);
        if (child.getTag() instanceof ItemInfo
            && ActivitySub605.class.getName().equals(((ItemInfo) child.getTag()).getTargetComponent().getClassName())) {
          icon = child;
        }
      }
    }
    icon.performClick();
    Intent tap = started(home, ActivitySub605.class);
    assertNotNull(tap.getSourceBounds());

    Activity desk = Robolectric.buildActivity(ActivitySub605.class, tap).setup().get();
    ViewGroup icons = desk.findViewById(R.id.mIconContainer);
    await(() -> icons.getChildCount() > 1);
    assertEquals("75", text(desk, R.id.radio)); // used memory, percent
    assertEquals(1 + scanned().getProcesses().size() + 6, icons.getChildCount()); // the percentage, app icons, six dots
    await(() -> desk.isFinishing() && KillRecorder.killed.equals(scannedNames()));
    Activity done = Robolectric.buildActivity(ActivitySub604.class, started(desk, ActivitySub604.class)).setup().get();
    assertEquals(scanned().getMemoryRatio() + "MB", text(done, R.id.desk_boost_release_value));
  }

  /** Runs a scan screen until its list shows, taps its button and runs the result screen it opens. */
  private Activity scanAndApply(Class<? extends Activity> scanScreen, int button, Class<? extends Activity> resultScreen, int resultTop) throws Exception {
    Activity scan = Robolectric.buildActivity(scanScreen).setup().get();
    View apply = scan.findViewById(button);
    await(() -> apply.getVisibility() == View.VISIBLE);
    RecyclerView list = scan.findViewById(R.id.m_recyc_view);
    assertEquals(scanned().getProcesses().size() + 2, list.getAdapter().getItemCount());
    apply.performClick();
    Activity result = Robolectric.buildActivity(resultScreen, started(scan, resultScreen)).setup().get();
    // the kills run in the background
    await(() -> result.findViewById(resultTop).getVisibility() == View.VISIBLE && KillRecorder.killed.equals(scannedNames()));
    return scan;
  }

  @Test
  public void cpuCoolerShowsTheTemperatureAndCoolsTheHeatingApps() throws Exception {
    Activity scan = scanAndApply(ActivitySub608.class, R.id.cpu_cooler_scanned_button, ActivitySub603.class, R.id.ll_cpu_cooler_top);
    double temperature = app.getDataModule().getRepository().getCpuInfo().getTemperature();
    assertEquals(temperature, Double.parseDouble(text(scan, R.id.tv_cooler_rotia)), 0.05);
  }

  @Test
  public void batterySaverCountsThePowerConsumingAppsAndClosesThem() throws Exception {
    Activity scan = scanAndApply(ActivitySub606.class, R.id.battery_save_scanned_button, ActivitySub601.class, R.id.ll_battery_over_top);
    assertEquals(String.valueOf(scanned().getProcesses().size()), text(scan, R.id.tv_cooler_rotia));
  }

  private void radio(int usedRatio) {
    MemoryInfo memory = new MemoryInfo();
    memory.setUsedRatio(usedRatio);
    Message msg = Message.obtain();
    msg.what = R.id.msg_base_current_memory_radio;
    msg.obj = memory;
    app.handleMobMessage(msg);
    idle();
  }

  @Test
  public void deskIconFollowsTheMemoryRadioOutsideTheIntervals() {
    List<Object> icons = new ArrayList<>();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_base_desk_boost_icon_update) {
          icons.add(msg.obj);
        }
      }
    });
    radio(85);
    radio(65);
    radio(30);
    // after a boost the icon stays until the interval message clears the flag
    LauncherPrefs.getInstance().setFlag("memoryBoosterInterval", true);
    radio(85);
    Message interval = Message.obtain();
    interval.what = R.id.msg_clean_module_func_interval;
    interval.obj = "memoryBoosterInterval";
    app.handleMobMessage(interval);
    idle();
    assertFalse(LauncherPrefs.getInstance().getFlag("memoryBoosterInterval"));
    // the desk boost interval shows the full icon and holds it against the radio
    app.handleMobEmptyMessage(R.id.msg_base_desk_boost_interval);
    idle();
    radio(30);
    assertEquals(List.of(R.drawable.clean_module_desk_booster_80, R.drawable.clean_module_desk_booster_60,
        R.drawable.clean_module_desk_booster_normal, R.drawable.clean_module_desk_booster_80), icons);
  }
}
