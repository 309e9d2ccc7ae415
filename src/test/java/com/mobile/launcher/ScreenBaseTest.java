package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * BaseActivity4 screens. Every first-commit BaseActivity4 screen still needs the ad core (AdEntrance,
 * getADModule ...), so a minimal MVP pair stands for them here.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenBaseTest {

  static final List<String> calls = new ArrayList<>();

  public static class Screen extends BaseActivity4<Presenter, View2> {
    static boolean twoClickExit;

    @Override protected Presenter initPresenter() { return new Presenter(this); }
    @Override protected View2 initProxyView() { return new View2(this); }
    @Override protected boolean setExitBy2Click() { return twoClickExit; }
  }

  public static class View2 extends BaseCustomView<Presenter, ModularApplication> {
    View2(Context context) { super(context); }
    @Override public int init() { return android.R.layout.simple_list_item_1; }
    @Override public void initView(View view) { calls.add("initView"); }
    @Override public void onReady() { calls.add("ready:" + (presenter.view == this)); }
  }

  public static class Presenter extends BasePresenter2<View2, ModularApplication> {
    Presenter(BaseActivity4 activity) { super(activity); }
    @Override public void onCreate() { calls.add("create:" + (view.getPresenter() == this)); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) { calls.add("result:" + resultCode); }
    @Override public void handleMessage(Message message) { calls.add("msg:" + message.what); }
    @Override public void onResume() { calls.add("resume"); }
    @Override public void onPause() { calls.add("pause"); }
    @Override public void onDestroy() { calls.add("destroy"); }
    @Override public void onBackPressed() { calls.add("back"); }
    @Override public void receiveResult(TaskMark mark, ActionException e, Object obj) { calls.add("task:" + obj); }
  }

  static class Recorder extends BaseSubHandler {
    final List<Integer> whats = new ArrayList<>();
    @Override public void handleMessage(Message msg) { whats.add(msg.what); }
  }

  private static ActivityController<Screen> start(boolean twoClickExit) {
    idle(); // messages the modules post at start
    calls.clear();
    Screen.twoClickExit = twoClickExit;
    ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
    controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
    return controller.setup();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void screenWiresPresenterAndViewAndForwardsItsLifecycle() {
    ActivityController<Screen> controller = start(false);
    Screen screen = controller.get();
    assertEquals(List.of("initView", "create:true", "ready:true", "resume"), calls);
    assertTrue(screen.mPresenter.view.getParent() != null);

    controller.pause();
    Intent pick = new Intent("pick");
    screen.startActivityAnim(pick, 7);
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
    screen.receiveResult(new TaskMark(), null, "done");
    controller.resume();
    assertEquals(List.of("pause", "result:-1", "task:done", "resume"), calls.subList(4, 8));

    // a bus message reaches the presenter; msg_clear_all_activity also finishes the screen
    ModularApplication.getInstance().handleMobEmptyMessage(R.id.msg_clear_all_activity);
    idle();
    assertTrue(calls.contains("msg:" + R.id.msg_clear_all_activity));
    assertTrue(screen.isFinishing());

    Presenter presenter = screen.mPresenter;
    controller.pause().stop().destroy();
    assertEquals("destroy", calls.get(calls.size() - 1));
    assertNull(presenter.view);
  }

  @Test
  public void backGoesToThePresenterOrExitsOnASecondPress() throws Exception {
    Screen plain = start(false).get();
    plain.onBackPressed();
    assertTrue(calls.contains("back"));
    assertTrue(plain.isFinishing());

    Screen screen = start(true).get();
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    Thread.sleep(2300); // past the 2 s exit interval: the next press only arms it again
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertFalse(screen.isFinishing());
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(screen.isFinishing());
    assertFalse(calls.contains("back"));
  }

  @Test
  public void lockedScreenIgnoresKeys() {
    Screen screen = start(true).get();
    screen.lock = true;
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertFalse(screen.isFinishing());
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  private static void setOverlayMode(Context context, int mode) {
    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName(), mode);
  }

  @Test
  public void overlayRequestReportsGrantedOrDeniedThroughItsMessageIds() {
    idle(); // messages the modules post at start
    Recorder bus = new Recorder();
    ModularApplication.getInstance().registerSubHandler(bus);
    int granted = R.id.msg_base_on_overlay_permission_granted;
    int denied = R.id.msg_base_on_overlay_permission_denied;
    Screen screen = start(false).get();

    // already allowed: granted at once
    screen.requestOverlay();
    idle();
    assertEquals(List.of(granted), bus.whats);

    // not allowed: the rationale's cancel reports denied
    setOverlayMode(screen, AppOpsManager.MODE_ERRORED);
    screen.requestOverlay();
    AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
    rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(List.of(granted, denied), bus.whats);

    // settings: the access is checked again when the user comes back
    screen.requestOverlay();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    setOverlayMode(screen, AppOpsManager.MODE_ALLOWED);
    shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
    idle();
    assertEquals(List.of(granted, denied, granted), bus.whats);
  }

  @Test
  public void runtimeRequestAsksForTheMissingAndReportsGrantedOrDenied() {
    Screen screen = start(false).get();
    List<String> outcome = new ArrayList<>();
    Runnable request = () -> PermissionHelper.createRequest(screen).getOpsController()
        .permissions(Manifest.permission.READ_CONTACTS)
        .onGranted(list -> outcome.add("granted:" + list))
        .onDenied(list -> outcome.add("denied:" + list))
        .start();

    request.run();
    idle();
    ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
    shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    request.run();
    assertEquals(List.of("denied:[android.permission.READ_CONTACTS]", "granted:[android.permission.READ_CONTACTS]"), outcome);
  }
}
