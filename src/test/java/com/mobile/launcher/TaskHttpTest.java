package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Background invocation by method id, HTTP through ApiRequest to the local server, the analytics log. */
@RunWith(RobolectricTestRunner.class)
public class TaskHttpTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private LocalServer server;
  private LauncherApplication app;
  private final List<Object[]> results = new ArrayList<>();
  private final ResultReceiver receiver = (mark, error, result) -> results.add(new Object[] {mark.getTaskStatus(), error});

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    // a device signs every package: the request key is the app's signature digest
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
    server = new LocalServer(tmp.getRoot(), 0);
    server.start();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, "http://127.0.0.1:" + server.getPort());
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void answer(String json) throws Exception {
    File file = new File(tmp.getRoot(), "pb/zotj.json");
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), json);
  }

  private Object[] sendReferrer() throws Exception {
    app.getServiceWrapper().sendReferrer(receiver, new ReferrerState(), "utm_source=test", 1L);
    for (int i = 0; i < 100 && results.isEmpty(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, results.size());
    return results.get(0);
  }

  @Test
  public void invokedMethodReportsItsResultThroughTheReceiver() throws Exception {
    answer("{\"ok\":true}");
    Object[] ok = sendReferrer();
    assertEquals(0, ok[0]);
    assertNull(ok[1]);
  }

  @Test
  public void sessionFailureAnswerSendsTheSessionFailMessage() throws Exception {
    List<Integer> seen = new ArrayList<>();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        seen.add(msg.what);
      }
    });
    answer("{\"code\":403,\"msg\":\"session expired\"}");
    Object[] failed = sendReferrer();
    assertEquals(2, failed[0]);
    assertEquals(403, ((ActionException) failed[1]).getExCode());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(seen.contains(R.id.msg_mob_response_session_fail));
  }

  @Test
  public void noServerGivesAnActionException() throws Exception {
    server.stop();
    Object[] failed = sendReferrer();
    assertEquals(2, failed[0]);
    assertTrue(failed[1] instanceof ActionException);
  }

  @Test
  public void anErrorAnswerAndNoServerReachTheReceiverAsSuch() throws Exception {
    // no answer file: the server says 404
    assertTrue(sendReferrer()[1].toString().contains("httpCode=404"));
    results.clear();
    server.stop();
    assertEquals("network error", 20, ((ActionException) sendReferrer()[1]).getExCode());
  }

  @Test
  public void logWriterBuffersWhileRealtimeAndThenAppendsToTheLogFile() throws Exception {
    AnalyticsTracker tracker = app.getLoggerModule();
    LogWriter log = tracker.getLogger();
    TaskMark realtime = tracker.getSessionManager().getRealtimePolicy();
    File file = new File(log.getLogPath());
    assertTrue(file.getPath().startsWith(app.getCacheDir().getPath()));
    realtime.setTaskStatus(1);
    log.add("first");
    assertFalse(file.exists());
    realtime.setTaskStatus(3);
    log.add("second");
    assertEquals(List.of("first", "second"), Files.readAllLines(file.toPath()));
  }

  @Test
  public void logFileKeepsItsLinesWhenItIsOpenedAgain() throws Exception {
    LogWriter log = app.getLoggerModule().getLogger();
    app.getLoggerModule().getSessionManager().getRealtimePolicy().setTaskStatus(3);
    log.add("first");
    log.flush(); // closed before an upload
    log.add("second");
    assertEquals(List.of("first", "second"), Files.readAllLines(new File(log.getLogPath()).toPath()));
  }
}
