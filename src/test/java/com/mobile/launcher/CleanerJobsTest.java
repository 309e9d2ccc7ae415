package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowStatFs;

/** The junk cleaner, the charging screen, the auto-clean popup, the install prompts and the clean notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CleanerJobsTest.KillRecorder.class, CleanerJobsTest.NoWallpaper.class})
public class CleanerJobsTest {
  /** Keeps every package the popup kills. */
  @Implements(ActivityManager.class)
  public static class KillRecorder extends ShadowActivityManager {
    static final Set<String> killed = ConcurrentHashMap.newKeySet();

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
      killed.add(packageName);
    }
  }

  /** No wallpaper set (Robolectric 4.18.1's own WallpaperManager shadow needs SDK 36 classes). */
  @Implements(WallpaperManager.class)
  public static class NoWallpaper {
    @Implementation
    protected Drawable getDrawable() {
      return null;
    }
  }

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LauncherApplication app;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    KillRecorder.killed.clear();
    idle(); // messages the modules post at start
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets background work, animations and delayed messages run, 100 ms of clock at a time. */
  private static void await(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(done.getAsBoolean());
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static File file(File dir, String name, long size) throws Exception {
    File file = new File(dir, name);
    file.getParentFile().mkdirs();
    try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
      out.setLength(size);
    }
    return file;
  }

  private void install(String pkg, String label, long apkSize, long installTime) throws Exception {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.firstInstallTime = installTime;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file(tmp.getRoot(), pkg + ".apk", apkSize).getPath();
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  private Intent started(Class<?> screen) {
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertNotNull(screen.getSimpleName() + " not started", intent);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void junkCleanerShowsTheFourGroupsAndDeletesTheCheckedFiles() throws Exception {
    install("com.example.cached", "Cached", 1000, 1);
    File ext = Environment.getExternalStorageDirectory();
    File cache = file(ext, "Android/data/com.example.cached/cache/img.bin", 3000);
    File apk = file(ext, "Download/old.apk", 5000);
    File temp = file(ext, "x.tmp", 700);
    File log = file(ext, "y.log", 1100);
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    Activity screen = Robolectric.buildActivity(ActivitySub609.class).setup().get();
    ExpandableListView list = (ExpandableListView) ((ViewGroup) screen.findViewById(R.id.list_view_layout)).getChildAt(0);
    JunkGroupAdapter adapter = (JunkGroupAdapter) list.getExpandableListAdapter();
    await(() -> adapter.getTotalSize() > 0);
    String[] titles = {"Cache junk", "Useless APKs", "Temp files", "Log files"};
    long[] sizes = {3000, 5000, 700, 1100};
    for (int i = 0; i < 4; i++) {
      View row = adapter.getGroupView(i, false, null, list);
      assertEquals(titles[i], text(row, R.id.tv_title));
      assertEquals(FormatUtils.formatSize(sizes[i]).toString(), text(row, R.id.tv_number));
      assertEquals(1, adapter.getChildrenCount(i));
    }
    assertEquals(FormatUtils.formatSize(9800).toString(), text(screen, R.id.junk_scan_desc));

    // leave the logs, clean the rest
    adapter.getGroupView(3, false, null, list).findViewById(R.id.rl_right_item).performClick();
    idle();
    String selected = FormatUtils.formatSize(8700).toString();
    assertEquals(selected, text(screen, R.id.junk_scan_desc));
    screen.findViewById(R.id.tv_optimize).performClick();
    await(() -> !cache.exists() && !apk.exists() && !temp.exists()
        && screen.findViewById(R.id.ll_junk_clean_top).getVisibility() == View.VISIBLE);
    assertTrue(log.exists());
    assertEquals("Cleaned " + selected, text(screen, R.id.tv_cleaned));
    assertFalse(LauncherPrefs.getInstance().getFlag("junksaverinterval")); // not all was cleaned
  }

  @Test
  public void junkCleanerClosesWhenStorageIsRefused() {
    Activity screen = Robolectric.buildActivity(ActivitySub609.class).setup().get();
    idle();
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
    assertTrue(screen.isFinishing());
  }

  @Test
  public void powerConnectedOpensTheChargingScreenWhichSlidesAway() throws Exception {
    // the manager lives for the process: an earlier test's application may hold it
    Field manager = ChargingManager.class.getDeclaredField("instance");
    manager.setAccessible(true);
    manager.set(null, null);
    ChargingManager.init(app);
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    memory.availMem = MediaQueries.getTotalRam() / 2;
    shadowOf(am).setMemoryInfo(memory);
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    // the ad module switched the charging screen on from its config and loaded its ad at start
    idle();

    app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
        .putExtra(BatteryManager.EXTRA_SCALE, 100));
    app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
    idle();
    Intent open = started(ActivitySub204.class);
    Activity screen = Robolectric.buildActivity(ActivitySub204.class, open).setup().get();
    await(() -> text(screen, R.id.memory_value).length() > 0 && text(screen, R.id.storage_value).length() > 0);
    assertEquals("50%", text(screen, R.id.memory_value));
    assertEquals("75%", text(screen, R.id.storage_value));
    assertTrue(text(screen, R.id.smart_charging_time).matches("\\d\\d:\\d\\d"));
    ViewGroup battery = screen.findViewById(R.id.battery_layout);
    assertEquals(57, ((DonutProgressView) battery.getChildAt(0)).getProgress());

    View sliding = ((ViewGroup) screen.findViewById(R.id.root)).getChildAt(0);
    long now = SystemClock.uptimeMillis();
    int width = sliding.getWidth();
    sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 100, 0));
    sliding.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, width * 0.7f, 100, 0));
    sliding.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, width * 0.7f, 100, 0));
    // the screen slides out frame by frame, then closes
    Canvas frame = new Canvas(Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888));
    await(() -> {
      ((View) sliding.getParent()).draw(frame);
      return screen.isFinishing();
    });
  }

  @Test
  public void autoCleanKillsTheRunningAppsAndShowsTheReleasedSize() throws Exception {
    List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
    for (int i = 1; i <= 2; i++) {
      install("com.example.app" + i, "App " + i, i * 1024 * 1024, i);
      running.add(new ActivityManager.RunningAppProcessInfo("com.example.app" + i, 100 + i, null));
    }
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);

    Activity popup = Robolectric.buildActivity(CleanActivity.class).setup().get();
    await(() -> text(popup, R.id.auto_clean_title).endsWith("MB"));
    long total = 0;
    Set<String> names = new HashSet<>();
    for (AppProcessInfo process : app.getDataModule().getRepository().getProcessSnapshot().getProcesses()) {
      total += process.getMemory();
      names.add(process.getProcessName());
    }
    double mb = new BigDecimal(total / 1024.0 / 1024).setScale(2, RoundingMode.HALF_UP).doubleValue();
    assertEquals("Released " + mb + "MB", text(popup, R.id.auto_clean_title));
    assertEquals(names, KillRecorder.killed);
  }

  @Test
  public void installedAndRemovedAppsOpenTheirPrompts() throws Exception {
    install("com.example.editor", "Photo Editor", 10 * 1024 * 1024, System.currentTimeMillis());
    Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.editor"));
    app.sendBroadcast(new Intent(added).putExtra(Intent.EXTRA_REPLACING, true));
    idle();
    assertNull(shadowOf(app).getNextStartedActivity()); // an update opens nothing

    app.sendBroadcast(added);
    idle();
    Activity install = Robolectric.buildActivity(EntranceActivity.class, started(EntranceActivity.class)).setup().get();
    assertEquals("Photo Editor", text(install, R.id.install_app_name));
    assertNotNull(((android.widget.ImageView) install.findViewById(R.id.install_app_name_icon)).getDrawable());
    TextView level = install.findViewById(R.id.app_install_title);
    assertEquals(app.getColor(R.color.ad_module_smart_monitor_medium_level), level.getCurrentTextColor());
    assertEquals(app.getString(R.string.ad_module_smart_monitor_medium_level_desc), text(install, R.id.app_install_desc));

    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.editor")));
    idle();
    Activity uninstall = Robolectric.buildActivity(WebAdActivity.class, started(WebAdActivity.class)).setup().get();
    assertEquals(app.getString(R.string.ad_module_smart_monitor_uninstall_clear), text(uninstall, R.id.uninstall_desc));
  }

  @Test
  public void dailyJobPostsTheCleanNotificationWhichOpensTheCleanScreen() throws Exception {
    JobRequest daily = JobManager.instance().getAllJobRequestsForTag(NotificationJob.TAG).iterator().next();
    new JobProxy.Common(app, new JobCat("test"), daily.getJobId()).executeJobRequest(daily, null);
    Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(8888);
    View content = notification.contentView.apply(app, new FrameLayout(app));
    assertEquals(app.getString(R.string.kg), text(content, R.id.ta));
    assertEquals(app.getString(R.string.kf), text(content, R.id.t3));
    notification.contentIntent.send();
    idle();
    started(CleanActivity.class);
  }
}
