package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The data module's queries as the cleaner screens use them, on a device with a few apps. */
@RunWith(RobolectricTestRunner.class)
public class CleanerDataTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LauncherApplication app;
  private LauncherTask data;
  private final List<TaskMark> results = new ArrayList<>();
  private final ResultReceiver receiver = (mark, error, result) -> results.add(mark);
  private final Map<String, Long> apkSizes = new HashMap<>();

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    data = app.getDataModule();
    long mb = 1024 * 1024;
    for (int i = 1; i <= 3; i++) {
      installApp("com.example.app" + i, i * mb);
    }
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
    for (int i = 1; i <= 3; i++) {
      running.add(new ActivityManager.RunningAppProcessInfo("com.example.app" + i, 100 + i, null));
    }
    shadowOf(am).setProcesses(running);
  }

  private void installApp(String pkg, long apkSize) throws Exception {
    File apk = tmp.newFile(pkg + ".apk");
    try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
      file.setLength(apkSize);
    }
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
    shadowOf(app.getPackageManager()).installPackage(info);
    apkSizes.put(pkg, apkSize);
  }

  private TaskMark await() throws Exception {
    for (int i = 0; i < 200 && results.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, results.size());
    return results.remove(0);
  }

  @Test
  public void scanListsTheAppsWithTheirSizesAndTheTotal() throws Exception {
    data.refreshGifts(receiver);
    TaskMark mark = await();
    assertTrue(mark instanceof ModuleK);
    assertEquals(0, mark.getTaskStatus());
    ProcessSnapshot snapshot = data.getRepository().getProcessSnapshot();
    assertFalse(snapshot.getProcesses().isEmpty());
    long total = 0;
    for (AppProcessInfo process : snapshot.getProcesses()) {
      // no other app's process is visible on this Android: the scan falls back to installed apps
      assertEquals(apkSizes.get(process.getProcessName()), Long.valueOf(process.getMemory()));
      total += process.getMemory();
    }
    assertEquals(total / 1024.0 / 1024.0, snapshot.getMemoryRatio(), 0.005);
  }

  @Test
  public void memoryQueryStoresTheUsedRatioAndSendsTheRadioMessage() throws Exception {
    List<Message> radio = new ArrayList<>();
    // a paused clean module leaves the radio message to the other receivers
    ((CleanBoosterModule) app.getSubModule("clean_module")).setPaused(true);
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_base_current_memory_radio) {
          radio.add(Message.obtain(msg));
        }
      }
    });
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.availMem = MediaQueries.getTotalRam() / 4;
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

    data.refreshCards(receiver);
    assertTrue(await() instanceof ModuleJ);
    MemoryInfo memory = data.getRepository().getMemoryInfo();
    assertEquals(75, memory.getUsedRatio());
    assertEquals(1, radio.size());
    assertSame(memory, radio.get(0).obj);
  }

  @Test
  public void storageQueryStoresTheUsedRatio() throws Exception {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
    data.refreshMenu(receiver);
    TaskMark mark = await();
    assertTrue(mark instanceof ModuleL);
    assertEquals(0, mark.getTaskStatus());
    assertEquals(60, data.getRepository().getStorageInfo().getUsedRatio());
  }

  @Test
  public void killOfSelectedProcessesStopsThemAndNullSelectionFails() throws Exception {
    data.refreshSelection(receiver, Collections.singleton("com.example.app2:remote"));
    TaskMark mark = await();
    assertTrue(mark instanceof ModuleI);
    assertEquals(0, mark.getTaskStatus());
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    assertEquals("com.example.app2", shadowOf(am).getBackgroundPackage());

    // the interval path sends no selection: the query fails, nothing crashes
    data.refreshSelection(receiver, null);
    assertEquals(2, await().getTaskStatus());
  }
}
