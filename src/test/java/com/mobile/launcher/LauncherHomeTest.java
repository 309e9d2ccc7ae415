package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import com.mobile.launcher.ui.SettingActivity;
import com.mobile.launcher.ui.WeatherClockProvider;
import com.mobile.launcher.ui.XLauncher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen: XLauncher on the Launcher engine. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
  private LauncherApplication app;
  private com.SService service;
  private ActivityController<XLauncher> controller;

  @Before
  public void setUp() {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    idle();
    for (String pkg : List.of("com.example.mail", "com.example.maps")) {
      ApplicationInfo info = new ApplicationInfo();
      info.packageName = pkg;
      PackageInfo pkgInfo = new PackageInfo();
      pkgInfo.packageName = pkg;
      pkgInfo.applicationInfo = info;
      shadowOf(app.getPackageManager()).installPackage(pkgInfo);
      ResolveInfo main = new ResolveInfo();
      main.activityInfo = new ActivityInfo();
      main.activityInfo.packageName = pkg;
      main.activityInfo.name = pkg + ".Main";
      main.activityInfo.applicationInfo = info;
      main.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(
          new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), main);
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<View> icons(Launcher launcher) {
    List<View> icons = new ArrayList<>();
    for (View page : launcher.mWorkspace.getPages()) {
      if (page instanceof ViewGroup && page != launcher.getLeftPageLayout()) {
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
          icons.add(((ViewGroup) page).getChildAt(i));
        }
      }
    }
    return icons;
  }

  private static View icon(Launcher launcher, String label) {
    for (View icon : icons(launcher)) {
      if (icon instanceof TextView && label.contentEquals(((TextView) icon).getText())) {
        return icon;
      }
    }
    return null;
  }

  private XLauncher start() {
    // the host binds the swipe panel's service for XLauncher
    service = Robolectric.buildService(com.SService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, com.SService.class), service.onBind(null));
    controller = Robolectric.buildActivity(XLauncher.class).setup();
    idle();
    return controller.get();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void rotationSwitchAndIconShapeFromTheSettingsScreenTakeEffectOnResume() {
    shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon("com.example.mail", new ColorDrawable(Color.RED));
    XLauncher home = start();
    assertEquals("a phone's default", ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, home.getRequestedOrientation());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.y0).performClick();
    settings.findViewById(R.id.gf).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // Circle
    controller.pause().resume();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
    Bitmap mail = ((BitmapDrawable) ((TextView) icon(home, "mail")).getCompoundDrawables()[1]).getBitmap();
    assertEquals(Color.TRANSPARENT, mail.getPixel(0, 0));
    assertEquals(Color.RED, mail.getPixel(mail.getWidth() / 2, mail.getHeight() / 2));
    // a long name stays on its one line, cut at its end
    TextView label = (TextView) icon(home, "3D Wallpapers");
    label.measure(View.MeasureSpec.makeMeasureSpec(label.getLayoutParams().width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(label.getLayoutParams().height, View.MeasureSpec.EXACTLY));
    Layout line = label.getLayout();
    assertEquals(1, line.getLineCount());
    assertTrue(line.getText().toString().startsWith("3D Wallp"));

    settings.findViewById(R.id.y0).performClick();
    controller.pause().resume();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, home.getRequestedOrientation());
  }

  @Test
  public void aRecreatedHomeListensForInstallsOnce() {
    start();
    controller.recreate();
    assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
        .filter(r -> r.getBroadcastReceiver() instanceof SessionCommitReceiver).count());
  }

  @Test
  public void homeShowsTheLeftPageTheInstalledAppsAndTheBuiltInEntriesAndStartsThem() {
    XLauncher home = start();
    assertSame(home.getLeftPageLayout(), home.mWorkspace.getPages().get(0));
    assertNotNull(icon(home, "App Lock"));
    assertNotNull(icon(home, "3D Wallpapers"));
    assertNotNull(icon(home, "Browser"));
    View mail = icon(home, "mail");
    assertNotNull(icon(home, "maps"));
    mail.performClick();
    assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"),
        shadowOf(home).getNextStartedActivity().getComponent());

    // a removed package leaves the workspace and the database
    home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.mail")));
    idle();
    assertNull(icon(home, "mail"));
    for (ItemInfo item : home.getModelWriter().loadItems()) {
      assertNotEquals("com.example.mail", item.getTargetComponent().getPackageName());
    }
  }

  @Test
  public void leftPageSearchesInTheBrowserAndTheVipEntryOpensTheUpgrade() {
    XLauncher home = start();
    SearchView search = home.getLeftPageLayout().findViewById(R.id.search_view);
    search.setQuery("cats", true);
    Intent browse = shadowOf(home).getNextStartedActivity();
    assertEquals("com.app.browser.VIEW", browse.getAction());
    assertTrue(browse.getDataString().endsWith("q=cats"));
    home.getLeftPageLayout().findViewById(R.id.vip_tip_btn).performClick();
    Intent upgrade = shadowOf(home).getNextStartedActivity();
    assertEquals("com.mobile.launcher.action.upgrade", upgrade.getAction());
    assertTrue(upgrade.hasCategory("com.mobile.launcher.category.DEFAULT"));
  }

  @Test
  public void weatherClockWidgetIsAddedOnceAndTheDeskBoosterIconFollowsTheMemoryRadio() {
    AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
    clock.provider = new ComponentName(app, WeatherClockProvider.class);
    clock.minWidth = 200;
    clock.minHeight = 100;
    shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(clock);
    shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
    XLauncher home = start();
    assertTrue(app.getAppSharedPrefManager().isAddWeatherWidget());
    int widgets = 0;
    for (ItemInfo item : home.getModelWriter().loadItems()) {
      widgets += item.itemType == ItemInfo.ITEM_TYPE_APPWIDGET ? 1 : 0;
    }
    assertEquals(1, widgets);

    Message update = Message.obtain();
    update.what = R.id.msg_base_desk_boost_icon_update;
    update.obj = R.drawable.clean_module_desk_booster_80;
    app.handleMobMessage(update);
    idle();
    TextView booster = (TextView) icon(home, app.getString(R.string.clean_module_ram_boost));
    assertEquals(R.drawable.clean_module_desk_booster_80,
        shadowOf(booster.getCompoundDrawables()[1]).getCreatedFromResId());
  }

  @Test
  public void menuKeyOpensTheSwipePanelWhenTheLimiterAllows() {
    app.getADModule().getAdComponents().getAdConfigPrefs().setSwipeAdEnabled(true); // the settings' swipe switch
    XLauncher home = start();
    SwipeWindow panel = org.robolectric.util.ReflectionHelpers.getField(service, "layout");
    KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
    // the first day the swipe function's limiter refuses
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        System.currentTimeMillis();
    assertTrue(home.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
    idle();
    assertFalse(panel.isShowing());
    ClockOffset.setOffset(25 * 3600 * 1000L);
    home.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
    idle();
    assertTrue(panel.isShowing());
  }

  @Test
  public void timeTickRefreshesTheWeatherClockWidgetWhileTheWidgetFlagIsSet() {
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherClockProvider.class, R.layout.layout_weather_time_card);
    TextView time = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.tv_weather_time);
    idle();
    app.getAppSharedPrefManager().setWallWidget(false);
    time.setText("");
    app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    idle();
    assertEquals("", time.getText().toString());
    app.getAppSharedPrefManager().setWallWidget(true);
    app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
    idle();
    assertEquals(android.text.format.DateFormat.getTimeFormat(app).format(new java.util.Date()), time.getText().toString());
  }

  @Test
  public void anInstalledShortcutIsPlacedAndStoredAndStartsItsIntent() {
    XLauncher home = start();
    Intent news = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/news"));
    app.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
        .putExtra(Intent.EXTRA_SHORTCUT_INTENT, news)
        .putExtra(Intent.EXTRA_SHORTCUT_NAME, "News")
        .putExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
    idle();
    TextView shortcut = (TextView) icon(home, "News");
    assertNotNull(shortcut.getCompoundDrawables()[1]);
    int stored = 0;
    for (ItemInfo item : home.getModelWriter().loadItems()) {
      stored += "News".equals(item.title) && item.screenId >= 0 && item.iconBitmap != null ? 1 : 0;
    }
    assertEquals(1, stored);
    shortcut.performClick();
    assertEquals(news.getData(), shadowOf(home).getNextStartedActivity().getData());
  }
}
