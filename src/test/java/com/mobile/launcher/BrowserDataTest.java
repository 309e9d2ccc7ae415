package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The browser's data layer and download engine against the local server stand-in: site list,
 * favourites, mp4 and m3u8 downloads through AppStateService, and the module's restore.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserDataTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LauncherApplication app;
  private VideoDownloadModule module;
  private LocalServer server;
  private String base;
  private final List<int[]> messages = new ArrayList<>();
  private final BaseSubHandler recorder = new BaseSubHandler() {
    @Override
    public void handleMessage(Message msg) {
      messages.add(new int[] {msg.what, msg.arg2});
    }
  };

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    module = restartModule();
    server = new LocalServer(folder.getRoot(), 0).start();
    base = "http://127.0.0.1:" + server.getPort();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, base);
    app.registerSubHandler(recorder);
  }

  /** Starts a new browser module, on a device with its storage mounted, and waits for its load. */
  private VideoDownloadModule restartModule() throws Exception {
    // the running module's own load ends first: both would create the tables at once
    TaskMarkManager old = ((VideoDownloadModule) app.getSubModule("browser_module")).getVideoTaskManager();
    waitFor(() -> old.getInitDownloadMark().getTaskStatus() != 1 && old.getFavorSiteMark().getTaskStatus() != 1
        && old.getSiteDataMark().getTaskStatus() != 1);
    VideoDownloadModule fresh = new VideoDownloadModule(app, "browser_module");
    app.getModuleManager().addModule("browser_module", new ModuleConfig("browser_module", fresh));
    TaskMarkManager marks = fresh.getVideoTaskManager();
    waitFor(() -> marks.getInitDownloadMark().getTaskStatus() == 0
        && marks.getFavorSiteMark().getTaskStatus() == 0 && marks.getSiteDataMark().getTaskStatus() == 0);
    return fresh;
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Writes a file of the server's data folder. */
  private void data(String path, byte[] content) throws Exception {
    File f = new File(folder.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), content);
  }

  private void data(String path, String text) throws Exception {
    data(path, text.getBytes(StandardCharsets.UTF_8));
  }

  /** Runs the main looper until done; then once more for the task a finished mark has posted. */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private boolean got(int what) {
    return arg2Of(what) != -1;
  }

  /** The arg2 of the first message of this kind on the bus, -1 if none came. */
  private int arg2Of(int what) {
    for (int[] m : messages) {
      if (m[0] == what) {
        return m[1];
      }
    }
    return -1;
  }

  @Test
  public void siteListSplitsAndFavouritesAreStoredInTheDatabase() throws Exception {
    data("api/poma/YOUR_APP_ID_sites.json", "{\"sites\":["
        + "{\"id\":1,\"name\":\"Tube\",\"url\":\"https://tube.example/\",\"description\":\"js\",\"enabled\":true,"
        + "\"sourceType\":2,\"icon\":\"" + base + "/tube.png\",\"scripts\":{\"video\":{\"label\":\"" + base
        + "/video.js\",\"items\":[\"https://tube\\\\.example/watch.*\"]}}},"
        + "{\"id\":2,\"name\":\"News\",\"url\":\"https://news.example/\",\"description\":\"home\",\"enabled\":true},"
        + "{\"id\":3,\"name\":\"Mail\",\"url\":\"https://mail.example/\",\"description\":\"home\",\"enabled\":false},"
        + "{\"id\":4,\"name\":\"Other\",\"url\":\"https://other.example/\",\"description\":\"x\"}]}");
    // the app's signing certificate, whose digest keys the site list's encryption
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("30820122")};
    data("api/poma/YOUR_APP_ID_sites.encode",
        "shift 3\ndesede " + SignatureUtils.getAppSignature(app) + "\nbase64\n");
    TaskMarkManager marks = module.getVideoTaskManager();
    VideoSiteListTaskMark listMark = marks.getVideoSiteListMark();
    module.getDownloadDispatcher().sortFavorites(null, listMark);
    waitFor(() -> listMark.getTaskStatus() != 1);
    assertEquals(0, listMark.getTaskStatus());

    VideoSiteStore store = module.getVideoSettings();
    VideoSiteItem script = store.getItems(marks.getRecentSiteListMark()).get(0);
    assertEquals("Tube", script.getName());
    assertEquals(base + "/video.js", script.getJavascript("video").getLabel());
    assertEquals(base + "/tube.png", script.getMediaWrapper().getMediaInfo("media_icon", "level1").getUrl());
    assertEquals("News", store.getItems(marks.getTopSiteListMark()).get(0).getName());
    assertEquals("Mail", store.getItems(marks.getVideoSiteListMark()).get(0).getName());
    assertEquals(3, store.getAllSites().size());

    // favourites: added and removed in the video_site table and the favourites list
    BrowserTaskDispatcher dispatcher = module.getDownloadDispatcher();
    VideoSiteItem news = store.getItems(marks.getTopSiteListMark()).get(0);
    for (VideoSiteItem site : Arrays.asList(script, news)) {
      TaskMark mark = marks.newBasicMark();
      dispatcher.addFavor(null, mark, site);
      waitFor(() -> mark.getTaskStatus() == 0);
    }
    assertEquals(Arrays.asList(script, news), store.getHomeSites());
    assertEquals(2, module.getVideoStatusDao().getAllSites().size());
    TaskMark remove = marks.newBasicMark();
    dispatcher.removeFavor(null, remove, script);
    waitFor(() -> remove.getTaskStatus() == 0);
    assertEquals(Arrays.asList(news), store.getHomeSites());
    List<VideoSiteItem> rows = module.getVideoStatusDao().getAllSites();
    assertEquals(1, rows.size());
    assertEquals("https://news.example/", rows.get(0).getUrl());
  }

  /** Loads a page's video list from the server into the item store, as the page's download button does. */
  private List<VideoItem> loadVideos(String videos) throws Exception {
    data("browser/site/getVideoInfo/v1.json", "{\"videos\":[" + videos + "]}");
    String page = "https://tube.example/watch?v=1";
    VideoInfoTaskMark mark = module.getVideoTaskManager().getVideoInfoMark(page);
    module.getDownloadDispatcher().saveVideoInfoList(null, mark, page);
    waitFor(() -> mark.getTaskStatus() == 0);
    return module.getVideoItemDao().getItems(mark);
  }

  private static String mp4(String title, String url) {
    return "{\"title\":\"" + title + "\",\"downloadUrl\":\"" + url + "\",\"ext\":\"mp4\"}";
  }

  /** Hands every service intent the app has sent to AppStateService. */
  private void runService(AppStateService service) {
    Intent intent;
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      assertEquals(app.getPackageName(), intent.getPackage());
      service.onStartCommand(intent, 0, 1);
    }
  }

  private static Intent request(String action, long id) {
    return new Intent("com.app.browser.download." + action).putExtra("download_item_id", id)
        .putExtra("download_item_buss_id", CounterFactory.newCounter());
  }

  @Test
  public void mp4DownloadsCompletesResumesWithRangeAndFailsOnServerError() throws Exception {
    byte[] clip = new byte[200 * 1024];
    new java.util.Random(1).nextBytes(clip);
    data("media/clip.mp4", clip);
    data("media/broken.mp4.status", "500");
    List<VideoItem> videos = loadVideos(mp4("Clip", base + "/media/clip.mp4") + ","
        + mp4("Again", base + "/media/clip.mp4?again") + "," + mp4("Broken", base + "/media/broken.mp4"));
    assertEquals(3, videos.size());
    assertEquals("Clip", videos.get(0).getTitle());
    AppStateService service = Robolectric.buildService(AppStateService.class).create().get();
    GenericTaskStore tasks = module.getVideoDownloadDao();

    // a download request: the file lands in the download folder, with progress and completion
    VideoItem item = videos.get(0);
    module.requestDownload(item, CounterFactory.newCounter());
    runService(service);
    waitFor(() -> got(R.id.msg_video_download_status_complete));
    assertTrue(got(R.id.msg_video_download_status_start));
    File file = new File(module.getFileResolver().getVideoDir(item.getId()));
    assertTrue(file.getPath().contains("/launcher/video/download/"));
    assertArrayEquals(clip, Files.readAllBytes(file.toPath()));
    WebVideoTask task = (WebVideoTask) tasks.getItemById(item.getId());
    assertEquals(4, task.getState());
    assertEquals(clip.length, (long) task.getProgress());
    assertEquals(4, module.getVideoStatusDao().getVideosByState().get(4).get(0).getState());

    // a download put off for later resumes from the bytes on disk with a range request
    VideoItem again = videos.get(1);
    service.onStartCommand(request("ACTION_SERVICE_VIDEO_DOWNLOAD_LATER", again.getId()), 0, 2);
    assertEquals(6, tasks.getItemById(again.getId()).getState());
    File partial = new File(module.getFileResolver().getVideoDir(again.getId()));
    Files.write(partial.toPath(), new byte[1000]);
    messages.clear();
    service.onStartCommand(request("ACTION_SERVICE_VIDEO_DOWNLOAD_RETRY", again.getId()), 0, 3);
    waitFor(() -> got(R.id.msg_video_download_status_complete));
    byte[] resumed = Files.readAllBytes(partial.toPath());
    assertArrayEquals(new byte[1000], Arrays.copyOf(resumed, 1000));
    assertArrayEquals(Arrays.copyOfRange(clip, 1000, clip.length), Arrays.copyOfRange(resumed, 1000, resumed.length));

    // a server error fails the download with code 117
    VideoItem broken = videos.get(2);
    module.requestDownload(broken, CounterFactory.newCounter());
    runService(service);
    waitFor(() -> got(R.id.msg_video_download_status_fail));
    assertEquals(117, arg2Of(R.id.msg_video_download_status_fail));
    assertEquals(6, tasks.getItemById(broken.getId()).getState());
  }

  @Test
  public void m3u8DownloadCompletesAndARestartRestoresDownloadsAndRemovesOrphans() throws Exception {
    data("media/hls/index.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:3.5,\n"
        + base + "/media/hls/seg1.ts\n#EXT-X-ENDLIST\n");
    data("media/hls/seg0.ts", new byte[3000]);
    data("media/hls/seg1.ts", "second segment");
    String url = base + "/media/hls/index.m3u8";
    long groupId = url.hashCode();
    // as DownloadPresenter starts an m3u8 stream: the playlist first, then the segments
    VideoDownloadItem show = new VideoDownloadItem();
    show.setId(groupId);
    show.setDownloadUrl(url);
    show.setName("Show");
    module.getDownloadDispatcher().loadSiteList(module, module.getVideoTaskManager().getSiteTaskMark(url), show);
    waitFor(() -> shadowOf(app).peekNextStartedService() != null);
    runService(Robolectric.buildService(AppStateService.class).create().get());
    waitFor(() -> got(R.id.msg_video_download_status_complete));
    assertTrue(got(R.id.msg_video_download_status_start));
    String root = module.getFileResolver().getRootDir();
    File dir = new File(root, String.valueOf(groupId));
    assertEquals("#EXTM3U\r\n#EXTINF:4\r\nseg0.ts\r\n#EXTINF:3\r\nseg1.ts\r\n#EXT-X-ENDLIST",
        new String(Files.readAllBytes(new File(dir, groupId + ".m3u8").toPath()), StandardCharsets.UTF_8));
    assertEquals(3000, new File(dir, "seg0.ts").length());
    assertEquals("second segment", new String(Files.readAllBytes(new File(dir, "seg1.ts").toPath()), StandardCharsets.UTF_8));
    assertEquals(4, module.getM3u8Queue().getItem(groupId).getState());

    // a restart: an unfinished video comes back paused, files and folders of no download go
    WebVideoTask half = new WebVideoTask();
    half.setVideoId(77);
    half.setState(5);
    module.getVideoStatusDao().insertVideo(half);
    Files.write(new File(root, "77").toPath(), new byte[500]);
    File orphanFile = new File(root, "12345");
    Files.write(orphanFile.toPath(), new byte[10]);
    File orphanDir = new File(root, "999");
    orphanDir.mkdirs();
    VideoDownloadModule restarted = restartModule();
    BaseDownloadable restored = (BaseDownloadable) restarted.getVideoDownloadDao().getItems().get(0);
    assertEquals(77, restored.getVideoId());
    assertEquals(6, restored.getState());
    assertEquals(500, (long) restored.getProgress());
    assertEquals(groupId, restarted.getM3u8Queue().getItemsByState(4).get(0).getId());
    assertEquals(2, restarted.getM3u8Dao().getSegmentsByGroupId(groupId).size());
    assertFalse(orphanFile.exists());
    assertFalse(orphanDir.exists());
    assertTrue(new File(root, "77").exists());
    assertTrue(new File(dir, "seg0.ts").exists());
  }

  @Test
  public void aFailedReadOfTheStoredVideosKeepsTheirRowsAndFiles() throws Exception {
    WebVideoTask done = new WebVideoTask();
    done.setVideoId(77);
    done.setState(4);
    module.getVideoStatusDao().insertVideo(done);
    WebVideoTask odd = new WebVideoTask();
    odd.setVideoId(78);
    odd.setState(9); // a state the read has no list for: the read throws
    module.getVideoStatusDao().insertVideo(odd);
    File file = new File(module.getFileResolver().getRootDir(), "77");
    Files.write(file.toPath(), new byte[500]);
    TaskMark mark = module.getVideoTaskManager().newBasicMark();
    module.getDownloadDispatcher().reorderSites(null, mark);
    waitFor(() -> mark.getTaskStatus() != 1);
    assertTrue(file.exists());
    module.getVideoStatusDao().deleteVideo(78);
    assertEquals(77, module.getVideoStatusDao().getVideosByState().get(4).get(0).getVideoId());
  }

  @Test
  public void aSegmentMessageOfADownloadNoLongerInTheQueueStillReachesTheLaterReceivers() throws Exception {
    VideoDownloadManager manager = new VideoDownloadManager(); // ahead of the recorder on the bus
    M3u8Segment late = new M3u8Segment();
    late.setGroupId(4242);
    Message msg = Message.obtain();
    msg.what = R.id.msg_m3u8_download_status_download_complete;
    msg.obj = late;
    app.handleMobMessage(msg);
    shadowOf(Looper.getMainLooper()).idle();
    manager.release();
    assertTrue(got(R.id.msg_m3u8_download_status_download_complete));
  }
}
