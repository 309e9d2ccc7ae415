package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.launcher.notification.NotificationListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The caller show: its theme list from the server stand-in, the preview with download, apply and
 * unlock, and the incoming-call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LauncherApplication app;
  private CallerModule module;
  private LocalServer server;
  private String base;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    idle();
    module = app.getCallerModule();
    server = new LocalServer(folder.getRoot(), 0).start();
    base = "http://127.0.0.1:" + server.getPort();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, base);
    // the app's signing certificate, whose digest keys the theme list's encryption
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void data(String path, String text) throws Exception {
    File f = new File(folder.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /** The server's theme list (encoded as the app reads it): a free, a pro and a VIP theme. */
  private void themes() throws Exception {
    data("api/poma/3c90e446_caller.json", "{\"code\":200,\"msg\":\"7\",\"result\":{\"showItems\":["
        + item(11, "Free", "free") + "," + item(12, "Locked", "pro") + "," + item(13, "Vip", "subs") + "]}}");
    data("api/poma/3c90e446_caller.encode",
        "shift 3\ndesede " + SignatureUtils.getAppSignature(app) + "\nbase64\n");
    data("videos/11.mp4", "video 11");
    data("videos/12.mp4", "video 12");
  }

  private String item(long id, String title, String type) {
    return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"type\":\"" + type + "\",\"downloadUrl\":\""
        + base + "/videos/" + id + ".mp4\",\"preImageUrl\":\"" + base + "/img/" + id + ".png\"}";
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The screen's theme grid once it holds the server's three themes, laid out. */
  private static RecyclerView shownGrid(CallerActivity main) throws InterruptedException {
    RecyclerView grid = main.findViewById(R.id.rv_show);
    waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    return grid;
  }

  /** Runs the main looper until done. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idle();
      Thread.sleep(10);
    }
    idle();
  }

  @Test
  public void callerShowOpensOnTheServersThemesWithTheirBadges() throws Exception {
    themes();
    CallerSplashActivity splash = Robolectric.buildActivity(ActivitySub503.class).setup().get();
    idle();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(ActivitySub501.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // the first open shows the bundled list (asset caller_lib.so) while the server's is fetched
    CallerActivity main = Robolectric.buildActivity(ActivitySub501.class, next).setup().get();
    RecyclerView grid = shownGrid(main);
    assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
    assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
    assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_vip_angle).getVisibility());
    assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_vip_angle).getVisibility());

    // the power switch stores the caller show's setting
    View power = main.findViewById(R.id.switch_power);
    power.performClick();
    assertTrue(module.getPreferences().isCallerPowerOn());
    power.performClick();
    assertFalse(module.getPreferences().isCallerPowerOn());
  }

  /** The theme screen on the server's list (fetched and kept, as a first open does). */
  private CallerActivity openList() throws Exception {
    themes();
    CallHistoryModule fetch = module.getCallerConfig().createCallHistoryModule();
    module.getCallerHandler().handleCallWithArg(null, fetch, "3c90e446_caller");
    waitFor(() -> !module.getPreferences().getCallerConfig().isEmpty());
    CallerActivity main = Robolectric.buildActivity(ActivitySub501.class).setup().get();
    shownGrid(main);
    return main;
  }

  /** Taps the theme's cell and opens the preview it asks for. */
  private CallerFragment preview(CallerActivity main, int index) {
    RecyclerView grid = main.findViewById(R.id.rv_show);
    grid.getChildAt(index).performClick();
    Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(ActivitySub502.class.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(ActivitySub502.class, open).setup().get();
  }

  @Test
  public void previewDownloadsTheVideoAndApplyTurnsTheCallerShowOn() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    CallerActivity main = openList();
    CallerFragment preview = preview(main, 0);

    // the video is asked of the download part, which fetches it from the server
    Intent request = shadowOf(app).getNextStartedService();
    assertEquals("com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST", request.getAction());
    assertEquals(AppStateService.class.getName(), app.getPackageManager().resolveService(request, 0).serviceInfo.name);
    Robolectric.buildService(AppStateService.class, request).create().startCommand(0, 1);
    waitFor(() -> preview.findViewById(R.id.iv_preview).getVisibility() == View.GONE);
    File video = new File(module.getFileManager().getDownloadFilePath(11));
    assertEquals("video 11", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
    assertEquals(4, module.getDownloadLoader().getItemById(11).getState());
    assertEquals(app.getString(R.string.caller_module_default_name),
        ((TextView) preview.findViewById(R.id.tv_phone_name)).getText().toString());
    assertEquals(app.getString(R.string.caller_module_default_phone),
        ((TextView) preview.findViewById(R.id.tv_phone_number)).getText().toString());
    VideoPlayerLayout player = (VideoPlayerLayout) ((ViewGroup) preview.findViewById(R.id.layout_exo)).getChildAt(0);
    assertTrue(player.getPlayer().getPlayWhenReady());
    assertEquals(0f, player.getPlayer().getVolume(), 0f);

    // Apply stores the theme, and the theme screen turns the caller show on
    View apply = preview.findViewById(R.id.tv_apply);
    assertEquals(View.VISIBLE, apply.getVisibility());
    apply.performClick();
    idle();
    assertEquals(11, module.getPreferences().getCurrentCallerItem());
    assertTrue(module.getPreferences().isCallerApplied());
    assertTrue(module.getPreferences().isCallerPowerOn());
    assertTrue(((SwitchCompat) main.findViewById(R.id.switch_power)).isChecked());
    assertFalse(apply.isEnabled());

    // opened again, the downloaded video plays at once and Apply shows, clear of the download bar
    CallerFragment again = preview(main, 0);
    idle();
    VideoPlayerLayout replay = (VideoPlayerLayout) ((ViewGroup) again.findViewById(R.id.layout_exo)).getChildAt(0);
    assertTrue(replay.getPlayer().getPlayWhenReady());
    View applyAgain = again.findViewById(R.id.tv_apply);
    assertEquals(View.VISIBLE, applyAgain.getVisibility());
    View bar = again.findViewById(R.id.pb_number);
    bar.setVisibility(View.VISIBLE);
    View root = again.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    assertTrue(bar.getBottom() <= applyAgain.getTop());
  }

  @Test
  public void videoTheServerLacksFailsItsDownload() throws Exception {
    CallerActivity main = openList();
    new File(folder.getRoot(), "videos/11.mp4").delete();
    preview(main, 0);
    Robolectric.buildService(AppStateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(app.getString(R.string.caller_module_download_fail), ShadowToast.getTextOfLatestToast());
    assertEquals(9, module.getDownloadLoader().getItemById(11).getState());
    assertFalse(module.getFileManager().isDownloaded(11));
  }

  @Test
  public void proThemeUnlocksThroughTheRewardedAd() throws Exception {
    CallerActivity main = openList();
    CallerFragment preview = preview(main, 1);
    assertEquals(View.VISIBLE, preview.findViewById(R.id.layout_lock).getVisibility());

    preview.findViewById(R.id.tv_caller_unlock).performClick();
    waitFor(() -> preview.findViewById(R.id.layout_lock).getVisibility() == View.GONE);
    assertTrue(module.getPreferences().getRecentItems().contains(12));
    RecyclerView grid = main.findViewById(R.id.rv_show);
    grid.layout(0, 0, 1080, 1920);
    assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());
  }

  @Test
  public void unlockTappedAgainAfterItsAdFailedToLoadUnlocks() throws Exception {
    CallerActivity main = openList();
    CallerFragment preview = preview(main, 1);
    // the video fails to load: after the 12-s wait the spinner goes and a new tap asks again
    AdCoreTest.useSources(AdEntrance.CALLER_UNLOCK.getScene(), new AdMobRewardedVideo(""));
    View unlock = preview.findViewById(R.id.tv_caller_unlock);
    unlock.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
    assertEquals(View.INVISIBLE, preview.findViewById(R.id.pb_loading_ad_video).getVisibility());

    AdCoreTest.useSources(AdEntrance.CALLER_UNLOCK.getScene(), new AdMobRewardedVideo("ca-app-pub-3940256099942544/5224354917"));
    unlock.performClick();
    waitFor(() -> preview.findViewById(R.id.layout_lock).getVisibility() == View.GONE);
  }

  private TelephonyManager telephony() {
    return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
  }

  /** A call rings, and the listener's (delayed) message arrives. */
  private void ring(String number) {
    shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
  }

  /** The ringing view in the overlay window, null when there is none. */
  private IncomingCallView overlay() {
    WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    for (View root : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
      if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) instanceof IncomingCallView) {
        return (IncomingCallView) ((ViewGroup) root).getChildAt(0);
      }
    }
    return null;
  }

  /** The caller show on with the default theme; the notification listener's start makes it listen to calls. */
  private void callerShowOn() {
    module.getPreferences().setCallerApplied(true);
    module.getPreferences().setCurrentCallerItem(10004);
    Robolectric.buildService(NotificationListener.class).create();
    idle();
    assertNotNull(shadowOf(telephony()).getListener());
  }

  @Test
  public void ringingCallShowsTheThemeOverlayAndAnswersThroughTheTelecomSession() {
    callerShowOn();
    ring("5551234");
    IncomingCallView view = overlay();
    assertEquals("5551234", ((TextView) view.findViewById(R.id.tv_phone_number)).getText().toString());
    VideoPlayerLayout video = (VideoPlayerLayout) ((ViewGroup) view.findViewById(R.id.layout_exo)).getChildAt(0);
    assertEquals("asset:///10004_theme",
        video.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

    // answer: a headset-hook press to the telecom session, with notification access
    List<KeyEvent> keys = new ArrayList<>();
    ISessionController session = (ISessionController) java.lang.reflect.Proxy.newProxyInstance(
        ISessionController.class.getClassLoader(), new Class<?>[] {ISessionController.class},
        (proxy, method, args) -> {
          if (method.getName().equals("sendMediaButton")) {
            keys.add((KeyEvent) args[1]);
          }
          return method.getReturnType() == boolean.class ? Boolean.TRUE
              : method.getReturnType() == int.class ? 0 : null;
        });
    MediaController telecom = new MediaController(app, new MediaSession.Token(Process.myUid(), session));
    shadowOf(telecom).setPackageName("com.android.server.telecom");
    shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(telecom);
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
        app.getPackageName() + "/" + NotificationListener.class.getName());
    view.findViewById(R.id.answer).performClick();
    idle();
    assertEquals(2, keys.size());
    assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, keys.get(1).getKeyCode());
    assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
    assertNull(overlay());
  }

  @Test
  public void hangUpClosesTheOverlayAndNothingShowsWithTheCallerShowOff() {
    callerShowOn();
    List<Integer> bus = new ArrayList<>();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        bus.add(msg.what);
      }
    });
    ring("5551234");
    overlay().findViewById(R.id.refuse).performClick();
    idle();
    assertTrue(bus.contains(R.id.msg_call_state_incoming_reject));
    assertNull(overlay());

    // without overlay rights the ringing screen opens instead, and going off hook closes it
    AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(),
        AppOpsManager.MODE_ERRORED);
    ring("5550000");
    Intent ringing = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivitySub504.class.getName(), ringing.getComponent().getClassName());
    RingingActivity screen = Robolectric.buildActivity(ActivitySub504.class, ringing).setup().get();
    assertEquals("5550000", ((TextView) screen.findViewById(R.id.tv_phone_number)).getText().toString());
    shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550000");
    idle();
    assertTrue(screen.isFinishing());

    // the caller show switched off: calls are left alone
    module.getPreferences().setCallerPower(false);
    ring("5551111");
    assertNull(overlay());
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
