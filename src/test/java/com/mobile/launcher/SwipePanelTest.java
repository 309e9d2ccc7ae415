package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.SService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The swipe panel: SwipeManager binds SService, whose edge windows open the angle panel. */
@RunWith(RobolectricTestRunner.class)
public class SwipePanelTest {
  private LauncherApplication app;
  private ComponentName alpha;
  private ComponentName beta;
  private ServiceController<SService> controller;
  private AngleView angle;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    ReflectionHelpers.setStaticField(SwipeManager.class, "instance", null);
    ReflectionHelpers.setStaticField(FlashlightManager.class, "instance", null);
    ReflectionHelpers.setStaticField(BluetoothToggle.class, "instance", null);
    CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
    shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", flash);
    alpha = install("com.example.alpha", "Alpha");
    beta = install("com.example.beta", "Beta");
    ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
    task.baseIntent = new Intent().setComponent(alpha);
    shadowOf(app.getSystemService(ActivityManager.class)).setRecentTasks(Collections.singletonList(task));
  }

  @Test
  public void bindAddsTheEdgeWindowsAndASlideOpensRecentsFavouritesAndTools() {
    storeFavorite(beta);
    start();
    assertTrue(SwipeManager.getInstance().isServiceReady());
    assertEquals(3, edges(1).size());
    assertEquals(3, edges(2).size());

    int windows = windows().size();
    slide(edges(1).get(0));
    assertNotNull(panel());
    assertEquals(windows + 1, windows().size());
    assertEquals(1f, panel().getAngleLayout().getAngleLayoutScale(), 0f);
    // recents and favourites load off the main thread
    await(() -> !tagged(ActivityManager.RecentTaskInfo.class).isEmpty() && !tagged(AppItem.class).isEmpty());
    assertEquals(alpha, ((ActivityManager.RecentTaskInfo) tagged(ActivityManager.RecentTaskInfo.class).get(0).getTag()).baseIntent.getComponent());
    assertEquals(beta, ((AppItem) tagged(AppItem.class).get(0).getTag()).componentName);
    assertEquals(app.getResources().getStringArray(R.array.swipe_tools_action_array).length, tagged(SwipeToolItem.class).size());

    // a tap on the background closes the panel and takes its window down
    panel().getAngleLayout().getRootView().findViewById(R.id.swipe_background).performClick();
    idle();
    assertNull(panel());
    assertEquals(windows, windows().size());
  }

  @Test
  public void tappingAppsStartsThemAndTappingToolsSwitchesThemAndTheirIcons() {
    storeFavorite(beta);
    start();
    slide(edges(1).get(0));
    tagged(ActivityManager.RecentTaskInfo.class).get(0).performClick();
    assertEquals(alpha.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    assertNull(panel());

    slide(edges(2).get(0));
    tagged(AppItem.class).get(0).performClick();
    assertEquals(beta, shadowOf(app).getNextStartedActivity().getComponent());

    slide(edges(2).get(0));
    WifiManager wifi = app.getSystemService(WifiManager.class);
    boolean wifiOn = wifi.isWifiEnabled();
    assertEquals(wifiOn ? R.drawable.s1_ic_wifi_off : R.drawable.s1_ic_wifi_on, tapTool("wifi"));
    assertEquals(!wifiOn, wifi.isWifiEnabled());
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
    assertEquals(R.drawable.s1_ic_bluetooth_on, tapTool("bluetooth"));
    assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    assertEquals(R.drawable.s1_ic_flashlight_on, tapTool("flashlight"));
    assertTrue(FlashlightManager.getInstance(app).isOn());
    assertEquals(R.drawable.s1_ic_ringer_vibrate, tapTool("ringer"));
    assertEquals(R.drawable.s1_ic_ringer_silent, tapTool("ringer"));
    assertEquals(AudioManager.RINGER_MODE_SILENT, app.getSystemService(AudioManager.class).getRingerMode());
  }

  @Test
  public void editedFavouritesAndToolsAreStoredAndANewServiceShowsThem() {
    start();
    SwipeManager.getInstance().setSwipeStatus(1);
    idle();
    List<View> adds = tagged(null);
    adds.get(1).performClick();
    confirm(panel().getEditFavoriteLayout(), "Beta");
    await(() -> !tagged(AppItem.class).isEmpty()); // the favourites reload off the main thread
    assertEquals(beta, ((AppItem) tagged(AppItem.class).get(0).getTag()).componentName);

    tagged(null).get(0).performClick();
    confirm(panel().getEditToolsLayout(), "Torch");
    // a long press puts the tools in edit state, where a tap deletes the tool
    tool("ringer").performLongClick();
    tool("ringer").performClick();
    assertNull(tool("ringer"));

    controller.destroy();
    start();
    await(() -> !tagged(AppItem.class).isEmpty());
    assertEquals(1, tagged(AppItem.class).size());
    assertEquals(beta, ((AppItem) tagged(AppItem.class).get(0).getTag()).componentName);
    assertNull(tool("flashlight"));
    assertNull(tool("ringer"));
    assertNotNull(tool("wifi"));
  }

  @Test
  public void panelSettingsSwitchTheSlideAndSetTheEdgeSideAndSize() {
    start();
    SwipeManager.getInstance().setSwipeToggle(false);
    slide(edges(1).get(0));
    assertNull(panel());

    int base = app.getResources().getDimensionPixelSize(R.dimen.catch_view_broad_size_base);
    assertEquals((int) (base * 1.5f), edges(1).get(0).getLayoutParams().width);
    app.getSharedPreferences("com.swipe.sdk.setting", 0).edit().putBoolean("swipe_toggle", true)
        .putInt("swipe_area", 2).putInt("swipe_area_scale", 10).commit();
    SwipeManager.getInstance().refreshService();
    assertEquals(0, edges(1).size());
    assertEquals(3, edges(2).size());
    assertEquals(base * 2, edges(2).get(0).getLayoutParams().width);
    slide(edges(2).get(0));
    assertEquals(2, panel().getAngleLayout().getAngleView().side);

    // environment 0 slides only while a home screen is in front
    panel().getAngleLayout().getRootView().findViewById(R.id.swipe_background).performClick();
    idle();
    app.getSharedPreferences("com.swipe.sdk.setting", 0).edit().putInt("swipe_environment", 0).commit();
    ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
    front.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
    shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(front));
    slide(edges(2).get(0));
    assertNull(panel());
    front.topActivity = new ComponentName(app, com.mobile.launcher.ui.XLauncher.class.getName());
    slide(edges(2).get(0));
    assertNotNull(panel());
  }

  private ComponentName install(String pkg, String label) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = pkg;
    shadowOf(app.getPackageManager()).installPackage(info);
    shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
    ActivityInfo activity = new ActivityInfo();
    activity.packageName = pkg;
    activity.name = pkg + ".Main";
    activity.nonLocalizedLabel = label;
    activity.applicationInfo = info.applicationInfo;
    shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
    ComponentName cn = new ComponentName(pkg, activity.name);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    return cn;
  }

  private void storeFavorite(ComponentName cn) {
    ContentValues cv = new ContentValues();
    cv.put("item_title", "Beta");
    cv.put("item_intent", new Intent(Intent.ACTION_MAIN).setComponent(cn).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0));
    cv.put("item_type", 1);
    cv.put("item_index", 0);
    app.getContentResolver().insert(LauncherContract.ItemsUri.getContentUri(app), cv);
  }

  /** Starts the service and binds it as XLauncher does, then waits for its loader. */
  private void start() {
    controller = Robolectric.buildService(SService.class).create();
    SService service = controller.get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SService.class), service.onBind(null));
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SwipeManager.getInstance().bind(activity, app.getADModule());
    SwipeManager.getInstance().setSwipeToggle(true);
    angle = ((SwipeWindow) ReflectionHelpers.getField(service, "layout")).getAngleLayout().getAngleView();
    for (int i = 0; i < 500 && (i == 0 || angle.getChildCount() == 0); i++) {
      LockSupport.parkNanos(10_000_000L); // real time for the loader threads
      idle();
    }
  }

  private static void await(java.util.function.BooleanSupplier done) {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      LockSupport.parkNanos(10_000_000L); // real time for the loader threads
      idle();
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  private List<View> windows() {
    return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
  }

  private List<EdgeCatchView> edges(int side) {
    List<EdgeCatchView> edges = new ArrayList<>();
    for (View v : windows()) {
      if (v instanceof EdgeCatchView && ((EdgeCatchView) v).getState() == side) edges.add((EdgeCatchView) v);
    }
    return edges;
  }

  /** The panel window while it is up. */
  private SwipeWindow panel() {
    SwipeWindow window = ReflectionHelpers.getField(controller.get(), "layout");
    return window.isAttached() ? window : null;
  }

  private static void slide(EdgeCatchView edge) {
    long t = SystemClock.uptimeMillis();
    edge.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 400, 0));
    edge.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
    edge.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 200, 0));
    idle();
  }

  /** The angle items whose tag is of the type (null: the "+" items, tools first). */
  private List<View> tagged(Class<?> type) {
    List<View> items = new ArrayList<>();
    for (int i = 0; i < angle.getChildCount(); i++) {
      Object tag = angle.getChildAt(i).getTag();
      if (type == null ? tag == null : type.isInstance(tag)) items.add(angle.getChildAt(i));
    }
    return items;
  }

  private View tool(String action) {
    for (View v : tagged(SwipeToolItem.class)) {
      if (((SwipeToolItem) v.getTag()).action.equals(action)) return v;
    }
    return null;
  }

  /** Taps the tool past the service's double-tap guard and gives its icon. */
  private int tapTool(String action) {
    ReflectionHelpers.setField(controller.get(), "lastClickTime", 0L);
    AngleItemView view = (AngleItemView) tool(action);
    view.performClick();
    return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
  }

  /** Flips the check box of the choice and confirms the editor. */
  private static void confirm(EditDialogLayout editor, String choice) {
    assertEquals(View.VISIBLE, editor.getVisibility());
    for (View v : all(editor)) {
      if (v instanceof CheckBox && choice.contentEquals(((TextView) v).getText())) ((CheckBox) v).toggle();
    }
    for (View v : all(editor)) {
      if (v instanceof Button && !(v instanceof CheckBox) && "OK".contentEquals(((Button) v).getText())) v.performClick();
    }
    assertEquals(View.GONE, editor.getVisibility());
  }

  private static List<View> all(View root) {
    List<View> views = new ArrayList<>(Collections.singletonList(root));
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      views.addAll(all(((ViewGroup) root).getChildAt(i)));
    }
    return views;
  }
}
