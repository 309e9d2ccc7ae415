package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import com.mobile.launcher.ui.XLauncherApplication;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void manifestApplicationStartsItsCore() {
    LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
    assertTrue(app instanceof XLauncherApplication);
    assertTrue(app.isBaseDataOk());
    assertSame(app, ModularApplication.getInstance());
    assertEquals(android.os.Build.MODEL, app.getDeviceConfig().getModel());
    assertEquals("none", app.getDeviceConfig().getImei());
    assertEquals(app.getPackageName(), app.getMobConfig().getPid());
    assertTrue(app.getSubModule("logger_module") instanceof AnalyticsTracker);
    assertNotNull(app.getLoggerModule().getStorage().getBatch());
  }

  static class Recorder extends BaseSubHandler {
    final List<String> log;
    final String name;
    final boolean end;

    Recorder(List<String> log, String name, boolean end) {
      this.log = log;
      this.name = name;
      this.end = end;
    }

    @Override
    public void handleMessage(Message msg) {
      log.add(name + ":" + msg.what);
      if (end) {
        msg.arg1 = Constants.MessageIds.msg_mob_message_end;
      }
    }
  }

  @Test
  public void busDeliversInOrderStopsAtEndAndDropsUnknownIds() {
    ModularApplication app = ModularApplication.getInstance();
    List<String> log = new ArrayList<>();
    Recorder first = new Recorder(log, "first", false);
    Recorder stopper = new Recorder(log, "stopper", true);
    Recorder last = new Recorder(log, "last", false);
    shadowOf(Looper.getMainLooper()).idle();
    app.registerSubHandler(last);
    app.registerSubHandler(stopper);
    app.registerSubHandler(first);
    int id = R.id.msg_tutorial_download;
    app.handleMobEmptyMessage(id);
    app.handleMobEmptyMessage(0x12345);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("first:" + id, "stopper:" + id), log);

    app.unregisterSubHandler(stopper);
    log.clear();
    Message msg = Message.obtain();
    msg.what = id;
    app.handleMobMessage(msg);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("first:" + id, "last:" + id), log);
  }

  @Test
  public void pinnedMessageIdsKeepTheirNumbers() {
    assertEquals(0x7f09025c, R.id.msg_mob_message_end);
    assertEquals(Constants.MessageIds.msg_release_memory, R.id.msg_release_memory);
    assertEquals(AppResources3.MipmapRes.ic_launcher, R.mipmap.ic_launcher);
  }
}
