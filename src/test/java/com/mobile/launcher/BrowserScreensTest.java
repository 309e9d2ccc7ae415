package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The browser screens against the local server stand-in: the site grid, web pages with their
 * toolbar, video detection and its popup, bookmarks, the downloads screen with the player, and
 * the launcher's weather scrape.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LauncherApplication app;
  private VideoDownloadModule module;
  private LocalServer server;
  private String base;
  private ActivitySub301 browser;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    // frames run as idle() moves the clock: the download button's Lottie loop would run through at once
    ShadowChoreographer.setPaused(true);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    module = (VideoDownloadModule) app.getSubModule("browser_module");
    server = new LocalServer(folder.getRoot(), 0).start();
    base = "http://127.0.0.1:" + server.getPort();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, base);
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
    data("api/poma/YOUR_APP_ID_sites.encode", "shift 3\ndesede " + SignatureUtils.getAppSignature(app) + "\nbase64\n");
  }

  @After
  public void tearDown() {
    server.stop();
    AdConfigProvider.getInstance().reload();
  }

  private void data(String path, String text) throws Exception {
    File f = new File(folder.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /** The server's site list: a video site with its script, a news site and the weather page. */
  private void sites() throws Exception {
    data("api/poma/YOUR_APP_ID_sites.json", "{\"sites\":["
        + "{\"id\":1,\"name\":\"Tube\",\"url\":\"https://tube.example/\",\"description\":\"home\",\"enabled\":true,"
        + "\"sourceType\":2,\"scripts\":{\"video\":{\"label\":\"" + base + "/video.js\","
        + "\"items\":[\"https://tube\\\\.example/watch.*\"]},"
        + "\"ad\":{\"label\":\"" + base + "/ad.js\",\"items\":[\"https://ads\\\\.example/.*\"]}}},"
        + "{\"id\":2,\"name\":\"News\",\"url\":\"https://news.example/\",\"description\":\"home\",\"enabled\":true},"
        + "{\"id\":3,\"name\":\"Weather\",\"url\":\"https://www.yahoo.com/news/weather\",\"description\":\"js\","
        + "\"scripts\":{\"weather\":{\"label\":\"" + base + "/weather.js\","
        + "\"items\":[\"https://www\\\\.yahoo\\\\.com/news/weather\"]}}}]}");
    data("video.js", "JNative.onSuccess(videos())\nsecond line");
    data("weather.js", "JNative.onWeatherSuccess(weather())");
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  /** Runs the main looper until done (background tasks post their results to it). */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      idle();
      Thread.sleep(10);
    }
    idle();
  }

  /** The ads a scene loads from. */
  private static AdBaseController useAds(AdEntrance entrance, AdSource... sources) {
    AdGroup group = new AdGroup();
    group.setWeight(1);
    group.setAds(new ArrayList<>(Arrays.asList(sources)));
    entrance.getScene().getConfig().setGroups(new ArrayList<>(List.of(group)));
    return entrance.getScene();
  }

  /** Video download is on for a paid channel (the browser loads the download function's ad). */
  private void enableVideoDownload() {
    app.getMobConfig().setChannel("paid");
  }

  private Fragment shown() {
    return browser.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  private ActivitySub301 open(Intent intent) throws Exception {
    browser = Robolectric.buildActivity(ActivitySub301.class, intent).setup().get();
    waitFor(() -> shown() != null && !(shown() instanceof LoadingFragment));
    return browser;
  }

  /** Lays a list out on a 480 x 800 screen at once. */
  private static void layOut(View list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  private List<String> gridNames() throws Exception {
    RecyclerView grid = shown().getView().findViewById(R.id.vsb_main);
    waitFor(() -> module.getVideoTaskManager().getVideoSiteListMark().getTaskStatus() == 0);
    layOut(grid);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
      if (name != null) {
        names.add(name.getText().toString());
      }
    }
    return names;
  }

  private VideoWebFragment webFragment() {
    return (VideoWebFragment) browser.getSupportFragmentManager().findFragmentByTag("VideoWebFragment");
  }

  private WebView webView() {
    ViewGroup page = webFragment().getView().findViewById(R.id.video_web_page);
    return (WebView) page.getChildAt(0);
  }

  private String loaded() {
    return shadowOf(webView()).getLastLoadedUrl();
  }

  /** Types into the shown toolbar's box and presses Go. */
  private void type(String text) {
    EditText box = webFragment().getView().findViewById(R.id.et_search);
    box.setText(text);
    box.onEditorAction(EditorInfo.IME_ACTION_GO);
    idle();
  }

  /** The page's load events as its web view reports them. */
  private void pageLoaded(String url) {
    WebView view = webView();
    shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
    shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
    idle();
  }

  private static void clickDialog(int button) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(button).performClick();
    idle();
  }

  @Test
  public void browserOpensOnTheGridAfterTheGuideAndLoadsSitesAddressesAndSearches() throws Exception {
    sites();
    open(new Intent());
    assertTrue("first start shows the newbie guide", shown() instanceof NewbieFragment);
    shown().getView().findViewById(R.id.done).performClick();
    waitFor(() -> shown() instanceof VideoSitesFragment);
    assertFalse(module.getDownloadStore().isFirstStart());
    assertEquals(Arrays.asList("Weather", "Tube", "News"), gridNames());

    // tapping a site opens it in the web page
    RecyclerView grid = shown().getView().findViewById(R.id.vsb_main);
    grid.getChildAt(2).findViewById(R.id.rl_main).performClick();
    waitFor(() -> webFragment() != null && webFragment().getView() != null);
    assertEquals("https://news.example/", loaded());

    type("cats and dogs");
    assertEquals("https://www.google.com/search?q=cats+and+dogs", loaded());
    type("https://news.example.com/today");
    assertEquals("https://news.example.com/today", loaded());
    type("http://news.example.com/Today?to=http://a.example/B");
    assertEquals("https://news.example.com/Today?to=http://a.example/B", loaded());
    type("javascript:alert(1)");
    assertEquals("file:///android_asset/web/error/404.htm", loaded());

    // home goes back to the grid; a second start skips the guide
    ((HomeToolbar) webFragment().getView().findViewById(R.id.nav_bar)).goHome();
    idle();
    assertNull(webFragment());
    assertTrue(open(new Intent()).getSupportFragmentManager().findFragmentById(R.id.main_container)
        instanceof VideoSitesFragment);
  }

  @Test
  public void siteListShowsErrorWithRetryNoSitesAndContent() throws Exception {
    module.getDownloadStore().setFirstStart(false);
    useAds(AdEntrance.BROWSER_VIDEO_BROWSER_SITES);
    data("api/poma/YOUR_APP_ID_sites.status", "500");
    open(new Intent());
    VideoSitesFragment sites = (VideoSitesFragment) shown();
    ViewGroup frame = (ViewGroup) sites.getView().findViewById(R.id.btn_add_favor).getParent();
    waitFor(() -> frame.findViewById(R.id.retry) != null);
    assertNull("the grid makes way for the error view", frame.findViewById(R.id.vsb_main));

    new File(folder.getRoot(), "api/poma/YOUR_APP_ID_sites.status").delete();
    data("api/poma/YOUR_APP_ID_sites.json", "{\"sites\":[]}");
    app.handleMobEmptyMessage(R.id.msg_refresh_video_sites);
    waitFor(() -> module.getVideoTaskManager().getVideoSiteListMark().getTaskStatus() == 0);
    assertNotNull("an empty list shows the no-sites view", findText(frame, "No sites yet"));

    sites();
    app.handleMobEmptyMessage(R.id.msg_refresh_video_sites);
    waitFor(() -> frame.findViewById(R.id.vsb_main) != null);
    assertEquals(Arrays.asList("Weather", "Tube", "News"), gridNames());
  }

  /** The download-sites card in the laid-out grid. */
  private View downloadSitesCard() {
    RecyclerView grid = shown().getView().findViewById(R.id.vsb_main);
    layOut(grid);
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (grid.getChildAt(i).findViewById(R.id.privacy_content) != null) {
        return grid.getChildAt(i);
      }
    }
    return null;
  }

  @Test
  public void downloadSitesCardUnfoldsAndFoldsOnATap() throws Exception {
    sites();
    enableVideoDownload();
    module.getDownloadStore().setFirstStart(false);
    open(new Intent());
    gridNames();
    TextView toggle = downloadSitesCard().findViewById(R.id.privacy_content);
    assertEquals("Show", toggle.getText().toString());
    toggle.performClick();
    clickDialog(R.id.dialog_confirm);
    waitFor(() -> "Hide".contentEquals(((TextView) downloadSitesCard().findViewById(R.id.privacy_content)).getText()));
    assertEquals(View.VISIBLE, downloadSitesCard().findViewById(R.id.browser_layout).getVisibility());

    ((TextView) downloadSitesCard().findViewById(R.id.privacy_content)).performClick();
    waitFor(() -> downloadSitesCard().findViewById(R.id.browser_layout).getVisibility() == View.GONE);
    assertEquals("Show", ((TextView) downloadSitesCard().findViewById(R.id.privacy_content)).getText().toString());
  }

  @Test
  public void siteGridAsksForTheOverlayOnTheSystemScreenThenForTheShortcut() throws Exception {
    AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(),
        AppOpsManager.MODE_ERRORED);
    List<Integer> bus = new ArrayList<>();
    app.registerSubHandler(new BaseSubHandler() {
      @Override
      public void handleMessage(Message msg) {
        bus.add(msg.what);
      }
    });
    module.getDownloadStore().setFirstStart(false);
    open(new Intent());
    Intent overlay = shadowOf(browser).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
    assertEquals("package:" + app.getPackageName(), overlay.getDataString());

    shadowOf(browser).receiveResult(overlay, Activity.RESULT_CANCELED, null);
    idle();
    assertTrue(bus.contains(R.id.msg_checkout_shortcut));
  }

  private static TextView findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String videos(String... titles) {
    StringBuilder list = new StringBuilder();
    for (String title : titles) {
      list.append(list.length() == 0 ? "" : ",").append("{\"title\":\"").append(title)
          .append("\",\"downloadUrl\":\"https://cdn.example/").append(title).append(".mp4\",\"ext\":\"mp4\",\"size\":2048}");
    }
    return "{\"code\":200,\"result\":{\"videos\":[" + list + "]}}";
  }

  @Test
  public void videoPageShowsTheDownloadButtonAndItsScriptsVideosOpenThePopupThatStartsADownload() throws Exception {
    sites();
    enableVideoDownload();
    module.getDownloadStore().setFirstStart(false);
    open(new Intent("com.app.browser.VIEW", Uri.parse("https://tube.example/watch?v=1")));
    waitFor(() -> webFragment() != null && webFragment().getView() != null);
    View button = webFragment().getView().findViewById(R.id.download_layout);
    webView().loadUrl("https://news.example/");
    pageLoaded("https://news.example/");
    assertEquals("no video pattern matches", View.GONE, button.getVisibility());
    webView().loadUrl("https://tube.example/watch?v=1");
    pageLoaded("https://tube.example/watch?v=1");
    assertEquals(View.VISIBLE, button.getVisibility());

    // off Wi-Fi the download asks first; the site's script (its first line) is run on the page
    button.performClick();
    clickDialog(R.id.dialog_confirm);
    waitFor(() -> loaded().startsWith("javascript:"));
    assertEquals("javascript:JNative.onSuccess(videos())", loaded());

    JsBridge bridge = (JsBridge) shadowOf(webView()).getJavascriptInterface("JNative");
    // the page's ad replacement: only a success marks the site's ad script done
    RetryTaskMark ad = module.getVideoTaskManager().getRetryMark(base + "/ad.js");
    bridge.onAdFailed();
    idle();
    assertEquals(3, ad.getTaskStatus());
    bridge.onAdSuccess();
    idle();
    assertEquals(0, ad.getTaskStatus());
    bridge.onSuccess(videos("Clip", "Trailer"));
    waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    RecyclerView list = (RecyclerView) popup.getContentView();
    layOut(list);
    assertEquals(2, list.getChildCount());

    list.getChildAt(1).performClick();
    idle();
    Intent request = shadowOf(app).getNextStartedService();
    assertEquals("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST", request.getAction());
    assertEquals("https://cdn.example/Trailer.mp4".hashCode(), request.getLongExtra("download_item_id", 0));
    assertFalse(popup.isShowing());

    // a script that finds no videos
    bridge.onSuccess(videos());
    waitFor(() -> "No video found on this page".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void bookmarkOfTheCurrentPageIsAddedOnceAndShowsInTheGrid() throws Exception {
    sites();
    module.getDownloadStore().setFirstStart(false);
    open(new Intent("com.app.browser.VIEW", Uri.parse("https://blog.example/post")));
    waitFor(() -> webFragment() != null && webFragment().getView() != null);
    shadowOf(webView()).getWebChromeClient().onReceivedTitle(webView(), "My Blog");
    HomeToolbar toolbar = webFragment().getView().findViewById(R.id.nav_bar);
    toolbar.collect();
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("My Blog", ((EditText) dialog.findViewById(R.id.et_bookmark_name)).getText().toString());
    clickDialog(R.id.dialog_confirm);
    waitFor(() -> module.getVideoSettings().getHomeSites().size() == 1);
    assertEquals("https://blog.example/post", module.getVideoSettings().getHomeSites().get(0).getUrl());

    toolbar.collect();
    idle();
    assertEquals("This page is already bookmarked", ShadowToast.getTextOfLatestToast());
    assertSame("no second dialog", dialog, ShadowDialog.getLatestDialog());

    browser.onBackPressed();
    idle();
    assertTrue(gridNames().contains("My Blog"));
  }

  @Test
  public void pageMenuBackAndForwardEachMoveOnePage() throws Exception {
    module.getDownloadStore().setFirstStart(false);
    open(new Intent("com.app.browser.VIEW", Uri.parse("https://a.example/")));
    waitFor(() -> webFragment() != null && webFragment().getView() != null);
    for (String page : new String[] {"https://a.example/", "https://b.example/", "https://c.example/"}) {
      shadowOf(webView()).pushEntryToHistory(page);
    }
    HomeToolbar toolbar = webFragment().getView().findViewById(R.id.nav_bar);
    toolbar.init();
    idle();
    assertEquals("https://b.example/", webView().getUrl());
    toolbar.goForward();
    idle();
    assertEquals("https://c.example/", webView().getUrl());
  }

  private WebVideoTask download(long id, String name, int state, long timestamp) throws Exception {
    WebVideoTask task = new WebVideoTask();
    task.setId(id);
    task.setName(name);
    task.setState(state);
    task.setTimestamp(timestamp);
    File file = new File(module.getFileResolver().getVideoDir(id));
    file.getParentFile().mkdirs();
    // a short silent WAV of 1024 bytes, which the player can play
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[980]),
        new AudioFormat(8000, 16, 1, true, false), 490), AudioFileFormat.Type.WAVE, file);
    task.setSavePath(file.getPath());
    task.setSize(1024);
    module.getVideoDownloadDao().addItem(task);
    return task;
  }

  @Test
  public void downloadsScreenListsByStateActsOnThemAndPlaysAFinishedOne() throws Exception {
    download(1, "Done clip", 4, 100);
    download(2, "Running clip", 5, 300);
    download(3, "Paused clip", 6, 200);
    module.getVideoTaskManager().getInitDownloadMark().setTaskStatus(0);
    BrowserListView screen = (BrowserListView) ((ViewGroup) Robolectric.buildActivity(ActivitySub302.class).setup().get()
        .findViewById(android.R.id.content)).getChildAt(0);
    RecyclerView list = screen.findViewById(R.id.recycler_view_list);
    layOut(list);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_name)).getText().toString());
    }
    assertEquals("newest first", Arrays.asList("Running clip", "Paused clip", "Done clip"), rows);

    list.getChildAt(0).findViewById(R.id.iv_video_state).performClick();
    assertEquals("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_PAUSE", shadowOf(app).getNextStartedService().getAction());
    list.getChildAt(1).findViewById(R.id.iv_video_state).performClick();
    assertEquals("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_RETRY", shadowOf(app).getNextStartedService().getAction());
    list.getChildAt(2).findViewById(R.id.tv_video_del).performClick();
    clickDialog(R.id.dialog_confirm);
    Intent delete = shadowOf(app).getNextStartedService();
    assertEquals("com.app.browser.download.ACTION_SERVICE_VIDEO_DOWNLOAD_DELETE", delete.getAction());
    assertEquals(1, delete.getLongExtra("download_item_id", 0));

    // the finished one plays: the player screen gets the file's content uri
    list.getChildAt(2).findViewById(R.id.iv_video_state).performClick();
    Intent play = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivitySub303.class.getName(), play.getComponent().getClassName());
    assertEquals("video/*", play.getType());
    assertEquals("content", play.getData().getScheme());
    ActivitySub303 player = Robolectric.buildActivity(ActivitySub303.class, play).setup().get();
    PlayerView playerView = (PlayerView) ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    assertEquals(play.getData(), playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    waitFor(() -> playerView.getPlayer().getPlaybackState() == Player.STATE_ENDED);
    assertNull(playerView.getPlayer().getPlayerError());
  }

  @Test
  public void downloadsScreenShowsEachRowsProgressAlsoOnARecycledRow() throws Exception {
    download(1, "Done clip", 4, 100);
    download(2, "Paused clip", 6, 300).setDSize(256);
    VideoDownloadItem show = new VideoDownloadItem();
    show.setId(3);
    show.setName("Paused show");
    show.setState(6);
    show.setTimestamp(200);
    show.setDownloadedBytes(1);
    show.setTotalBytes(4);
    module.getM3u8Queue().saveItem(module.getVideoTaskManager().getSiteDataMark(), show);
    module.getVideoTaskManager().getInitDownloadMark().setTaskStatus(0);
    BrowserListView screen = (BrowserListView) ((ViewGroup) Robolectric.buildActivity(ActivitySub302.class).setup().get()
        .findViewById(android.R.id.content)).getChildAt(0);
    RecyclerView list = screen.findViewById(R.id.recycler_view_list);
    layOut(list);
    // a quarter done: 256 of the file's 1024 bytes, 1 of the stream's 4 segments
    for (int i = 0; i < 2; i++) {
      ProgressBar bar = list.getChildAt(i).findViewById(R.id.text_list_progressbar);
      assertEquals(bar.getMax() / 4, bar.getProgress());
    }
    // the finished row's holder bound again to a paused download shows its progress
    RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(2));
    assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.ldlpb_progress).getVisibility());
    list.getAdapter().bindViewHolder(holder, 0);
    assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ldlpb_progress).getVisibility());
  }

  @Test
  public void weatherPageScriptFillsTheStoredWeather() throws Exception {
    sites();
    module.getDownloadDispatcher().sortFavorites(null, module.getVideoTaskManager().getVideoSiteListMark());
    waitFor(() -> module.getVideoTaskManager().getVideoSiteListMark().getTaskStatus() == 0);
    VideoWebPage page = new VideoWebPage(app);
    page.loadUrl("https://news.example/");
    WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.video_web_page)).getChildAt(0);
    // a blank page and another site come first: the weather site is still found
    for (String url : new String[] {"about:blank", "https://news.example/", "https://www.yahoo.com/news/weather"}) {
      view.loadUrl(url);
      shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
      shadowOf(view).getWebViewClient().onPageFinished(view, url);
      idle();
    }
    waitFor(() -> shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));
    assertEquals("javascript:JNative.onWeatherSuccess(weather())", shadowOf(view).getLastLoadedUrl());

    ((JsBridge) shadowOf(view).getJavascriptInterface("JNative")).onWeatherSuccess("{\"code\":200,\"result\":"
        + "{\"weather\":{\"city\":\"Paris\",\"temperature\":\"21\",\"weather\":\"Sunny\",\"forecast\":[]}}}");
    waitFor(() -> module.getFileStore().getConfig() != null);
    assertEquals("Paris", module.getFileStore().getConfig().getCity());
  }
}
