package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.android.material.tabs.TabLayout;
import com.mobile.launcher.ui.AboutLauncherActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Wallpapers against the local server stand-in: the list with its SVIP and FREE tabs, the
 * preview's download, apply, unlock and upgrade, and the gift screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.LiveWallpaperShadow.class)
public class WallpaperTest {

  /**
   * The system's current live wallpaper (Robolectric 4.18.1's own WallpaperManager shadow needs
   * SDK 36 classes).
   */
  @Implements(WallpaperManager.class)
  public static class LiveWallpaperShadow {
    static WallpaperInfo info;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
      return info;
    }
  }

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LauncherApplication app;
  private WallpaperModule module;
  private final List<ActivityController<?>> previews = new ArrayList<>();
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    module = (WallpaperModule) app.getSubModule("wallpaper_module");
    File data = folder.getRoot();
    server = new LocalServer(data, 0).start();
    String base = "http://127.0.0.1:" + server.getPort();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, base);
    // the list: each type, enough free items for the list ad row (4); the layers zip holds layer 1
    // and its mask
    String item = "{\"id\":%d,\"title\":\"W%d\",\"type\":\"%s\",\"lock\":%s,\"resourceCount\":1,\"offset\":20,"
        + "\"dt\":1.5,\"gyo\":0.8,\"preImageUrl\":\"" + base + "/img.png\",\"downloadUrl\":\"" + base + "/%s\"}";
    String list = "{\"code\":200,\"msg\":\"1\",\"result\":{\"wallpapers\":["
        + String.format(item, 20001, 20001, "free", false, "w.zip") + ","
        + String.format(item, 20002, 20002, "pro", true, "w.zip") + ","
        + String.format(item, 20005, 20005, "free", false, "w.zip") + ","
        + String.format(item, 20006, 20006, "free", false, "w.zip") + ","
        + String.format(item, 20007, 20007, "free", false, "w.zip") + ","
        + String.format(item, 20003, 20003, "sub", false, "w.zip") + ","
        + String.format(item, 20004, 20004, "gift", false, "missing.zip") + "]}}";
    new File(data, "api/poma").mkdirs();
    Files.write(new File(data, "api/poma/3c90e446_wallpaper.json").toPath(), list.getBytes(StandardCharsets.UTF_8));
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", new File(data, "img.png"));
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "w.zip")))) {
      for (String name : new String[] {"1", "1_m"}) {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(Files.readAllBytes(new File(data, "img.png").toPath()));
      }
    }
    // the try-wallpaper dialog (a GL preview) was already offered
    module.getResourceLoader().setRecordTryRequest();
    LiveWallpaperShadow.info = null;
  }

  @After
  public void tearDown() {
    server.stop();
    // the previews' renderers stop with their screens, so no frame timer outlives the test
    for (ActivityController<?> preview : previews) preview.destroy();
  }

  @Test
  public void listShowsTabsWithBadgesAndOpensPreview() throws Exception {
    LauncherPrefs.getInstance().putLong("APP_FIRST_START_TIME", System.currentTimeMillis());
    ActivityController<ActivitySub904> controller = Robolectric.buildActivity(ActivitySub904.class).setup();
    ActivitySub904 activity = controller.get();
    waitFor(() -> module.getRepository().getItemById(20001) != null);
    TabLayout tabs = activity.findViewById(R.id.tab_layout);
    assertEquals("SVIP", tabText(tabs, 0));
    assertEquals("FREE", tabText(tabs, 1));

    // FREE (the page shown): the free item with its download badge, the gift counting down (its
    // scene loads beside the list's), the pro one locked
    RecyclerView free = page(activity, 1);
    assertTrue(free.getAdapter().getItemCount() >= 6);
    View freeItem = free.findViewHolderForAdapterPosition(0).itemView;
    TextView countdown = free.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_countdown);
    assertEquals(View.VISIBLE, countdown.getVisibility());
    assertTrue(countdown.getText().length() > 0);
    View proItem = free.findViewHolderForAdapterPosition(2).itemView;
    assertEquals(View.VISIBLE, freeItem.findViewById(R.id.iv_download).getVisibility());
    assertEquals(View.GONE, freeItem.findViewById(R.id.iv_lock).getVisibility());
    assertEquals(View.VISIBLE, proItem.findViewById(R.id.iv_lock).getVisibility());
    assertEquals(View.VISIBLE, proItem.findViewById(R.id.tv_video_sign).getVisibility());
    // both list ads: the second one's row (9) lies past the 6 free items, so it takes no row
    WallpaperListFragment freePage = (WallpaperListFragment) ((WallpaperPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(1);
    freePage.addListOneScene();
    freePage.addListTwoScene();
    free.scrollToPosition(free.getAdapter().getItemCount() - 1);
    idle();
    assertEquals(7, free.getAdapter().getItemCount());
    // SVIP: the sub item with its sign
    RecyclerView sub = page(activity, 0);
    assertEquals(1, sub.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, sub.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sub_sign).getVisibility());

    freeItem.findViewById(R.id.root).performClick();
    Intent preview = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActivitySub902.class.getName(), preview.getComponent().getClassName());
    assertEquals(20001L, preview.getLongExtra("EXTRA_KEY_WALLPAPER", -1));

    // the drawer's About opens the launcher's about screen
    activity.findViewById(R.id.tv_about_layout).performClick();
    Intent about = shadowOf(activity).getNextStartedActivity();
    assertEquals(AboutLauncherActivity.class.getName(), app.getPackageManager().resolveActivity(about, 0).activityInfo.name);
  }

  @Test
  public void freeWallpaperDownloadsAndApplies() throws Exception {
    ActivitySub902 activity = openPreview(20001);
    TextView apply = activity.findViewById(R.id.tv_apply);
    downloadAndWait(activity);
    assertTrue(new File(module.getAdHelper().getCacheDir() + "20001_1").exists());
    assertTrue(module.getRepository().getItemById(20001).isHasDownload());
    assertEquals(View.VISIBLE, apply.getVisibility());

    // this app's live wallpaper is not active: the chooser opens for ServiceSub901
    apply.performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
    ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
    assertEquals(ServiceSub901.class.getName(), service.getClassName());
    assertEquals(20001L, module.getResourceLoader().getCurrentWallpaperId());

    // active: the resource swaps and the success layer shows
    Intent live = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
    LiveWallpaperShadow.info = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(live, PackageManager.GET_META_DATA).get(0));
    module.getRepository().setResource(null);
    apply.performClick();
    idle();
    assertNotNull(module.getRepository().getResource());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_setting_wp).getVisibility());
    assertEquals("Set Wallpaper Success !", ((TextView) activity.findViewById(R.id.tv_setting_title)).getText().toString());
    // with the setting ad beside it
    waitFor(() -> ((ViewGroup) activity.findViewById(R.id.layout_ad_container)).getChildCount() > 0);
  }

  @Test
  public void proItemUnlocksThroughRewardedAd() throws Exception {
    ActivitySub902 activity = openPreview(20002);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_lock).getVisibility());
    assertNotEquals(View.VISIBLE, activity.findViewById(R.id.tv_apply).getVisibility());
    activity.findViewById(R.id.tv_unlock).performClick();
    waitFor(() -> activity.findViewById(R.id.layout_lock).getVisibility() == View.GONE);
    assertTrue(module.getResourceLoader().getThemeIds().contains(20002));
  }

  @Test
  public void subItemOpensUpgradeScreen() throws Exception {
    ActivitySub902 activity = openPreview(20003);
    downloadAndWait(activity);
    View sub = activity.findViewById(R.id.layout_sub);
    assertEquals(View.VISIBLE, sub.getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.tv_apply).getVisibility());
    sub.performClick();
    Intent upgrade = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.mobile.launcher.action.upgrade", upgrade.getAction());
    assertTrue(upgrade.hasCategory("com.mobile.launcher.category.DEFAULT"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void failedDownloadIsLeftToFetchAgain() throws Exception {
    loadList();
    module.startDownload(module.getRepository().getItemById(20004));
    runDownloadService();
    waitFor(() -> stateOf(20004) == 6);
  }

  @Test
  public void dailyJobOpensGiftScreenOncePeriodPassedFromTheFirstStart() throws Exception {
    LauncherPrefs.getInstance().putBoolean("shortcut_succeed", true);
    JobRequest daily = JobManager.instance().getAllJobRequestsForTag(WallpaperNotificationJob.TAG).iterator().next();
    // a fresh install: no gift within the first period (6 hours), its countdown runs, the job opens nothing
    assertEquals(0, module.getGiftCount());
    assertTrue(module.getTimeUntilGift() > 5 * 3600 * 1000L);
    new JobProxy.Common(app, new JobCat("test"), daily.getJobId()).executeJobRequest(daily, null);
    idle();
    assertNull(shadowOf(app).getNextStartedActivity());

    LauncherPrefs.getInstance().putLong("APP_FIRST_START_TIME", System.currentTimeMillis() - 25 * 3600 * 1000L);
    new JobProxy.Common(app, new JobCat("test"), daily.getJobId()).executeJobRequest(daily, null);
    idle();
    Intent gift = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivitySub906.class.getName(), gift.getComponent().getClassName());

    ActivitySub906 activity = Robolectric.buildActivity(ActivitySub906.class, gift).setup().get();
    // the gift's image arrives through Glide
    ImageView image = activity.findViewById(R.id.iv_wallpaper);
    waitFor(() -> image.getDrawable() != null);
    activity.findViewById(R.id.iv_set).performClick();
    Intent splash = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActivitySub905.class.getName(), splash.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  private ActivitySub902 openPreview(long id) throws Exception {
    loadList();
    Intent intent = new Intent(app, ActivitySub902.class).putExtra("EXTRA_KEY_WALLPAPER", id);
    ActivityController<ActivitySub902> preview = Robolectric.buildActivity(ActivitySub902.class, intent).setup();
    previews.add(preview);
    return preview.get();
  }

  /** The wallpaper list as the list screen loads it. */
  private void loadList() throws Exception {
    ThemeSyncMark mark = module.getState2().getThemeSyncMark();
    AtomicBoolean delivered = new AtomicBoolean();
    module.getDataManager().requestThemeList((m, e, r) -> delivered.set(true), mark);
    waitFor(delivered::get);
  }

  /** Runs the download the preview asked for, then waits for the preview's resource. */
  private void downloadAndWait(ActivitySub902 activity) throws Exception {
    runDownloadService();
    waitFor(() -> activity.findViewById(R.id.layout_wallpaper).getVisibility() == View.VISIBLE);
  }

  private void runDownloadService() {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals("meme.lp.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST", intent.getAction());
    Robolectric.buildService(ServiceSub401.class, intent).create().startCommand(0, 1);
  }

  private int stateOf(long id) {
    BaseDownloadable record = module.getDownloader().getItemById(id);
    return record == null ? -1 : record.getState();
  }

  private static String tabText(TabLayout tabs, int i) {
    return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_view)).getText().toString();
  }

  private static RecyclerView page(ActivitySub904 activity, int index) {
    ViewPager pager = activity.findViewById(R.id.view_pager);
    WallpaperPagerAdapter adapter = (WallpaperPagerAdapter) pager.getAdapter();
    return adapter.getItem(index).getView().findViewById(R.id.rv_wallpaper_list);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idle();
      Thread.sleep(10);
    }
    idle();
  }
}
