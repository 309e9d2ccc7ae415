package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Themes against the local server stand-in: the theme splash and gallery, the try-wallpaper
 * dialog, and the live wallpaper service (its GL thread played by the test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ThemesTest.GlSurfaceShadow.class, ThemesTest.Gles20Shadow.class, ThemesTest.GlUtilsShadow.class})
public class ThemesTest {

  /** The surface view hands its renderer to the test, which runs the GL thread's calls. */
  @Implements(GLSurfaceView.class)
  public static class GlSurfaceShadow extends ShadowGLSurfaceView {
    static GLSurfaceView.Renderer renderer;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer r) {
      renderer = r;
    }

    @Implementation
    protected void setRenderMode(int mode) {
    }

    @Implementation
    protected void requestRender() {
    }
  }

  /** A device's largest texture. */
  @Implements(GLES20.class)
  public static class Gles20Shadow extends ShadowGLES20 {
    @Implementation
    protected static void glGetIntegerv(int name, int[] params, int offset) {
      params[offset] = 4096;
    }
  }

  /** The widths of the bitmaps uploaded as textures. */
  @Implements(GLUtils.class)
  public static class GlUtilsShadow {
    static List<Integer> uploads = new ArrayList<>();

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
      uploads.add(bitmap.getWidth());
    }
  }

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private LauncherApplication app;
  private WallpaperModule module;
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    app = (LauncherApplication) RuntimeEnvironment.getApplication();
    module = (WallpaperModule) app.getSubModule("wallpaper_module");
    GlSurfaceShadow.renderer = null;
    GlUtilsShadow.uploads.clear();
    File data = folder.getRoot();
    server = new LocalServer(data, 0).start();
    String base = "http://127.0.0.1:" + server.getPort();
    LauncherPrefs.getInstance().putString(HttpCallFactory.SERVER_BASE_URL, base);
    String item = "{\"id\":%d,\"title\":\"%s\",\"type\":\"free\",\"resourceCount\":%d,\"offset\":9,\"dt\":1.85,\"gyo\":0.9,"
        + "\"preImageUrl\":\"" + base + "/img.png\"}";
    new File(data, "api/poma").mkdirs();
    Files.write(new File(data, "api/poma/3c90e446_theme.json").toPath(), ("{\"code\":200,\"msg\":\"1\",\"result\":{\"wallpapers\":["
        + String.format(item, 30001, "Aurora", 1) + "," + String.format(item, 30002, "Neon", 1) + "]}}").getBytes(StandardCharsets.UTF_8));
    Files.write(new File(data, "api/poma/3c90e446_wallpaper.json").toPath(), ("{\"code\":200,\"msg\":\"1\",\"result\":{\"wallpapers\":["
        + String.format(item, 10001, "Built-in", 2) + "," + String.format(item, 20001, "W", 1) + "," + String.format(item, 20002, "W", 1)
        + "," + String.format(item, 20003, "W", 1) + "," + String.format(item, 20004, "W", 1) + "]}}").getBytes(StandardCharsets.UTF_8));
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", new File(data, "img.png"));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void splashWaitsForItsAdAtMostTheFallbackTimeThenOpensGallery() {
    // an ad that never answers: the gallery opens after 10 s, without an interstitial
    AdCoreTest.useSources(AdEntrance.THEME_SPLASH.getScene(), new AdMobInterstitialAd("x") {
      @Override public void load() { }
    });
    ActivitySub901 splash = Robolectric.buildActivity(ActivitySub901.class).setup().get();
    idleFor(9000);
    assertNull(shadowOf(splash).getNextStartedActivity());
    idleFor(1000);
    Intent gallery = shadowOf(splash).getNextStartedActivity();
    assertEquals(ActivitySub903.class.getName(), gallery.getComponent().getClassName());
    assertFalse(gallery.getBooleanExtra("With_Interstitial", true));
    assertTrue(splash.isFinishing());

    // an ad that loads: the gallery opens at once and the interstitial shows
    AdEntrance.THEME_SPLASH.getScene().close();
    AdCoreTest.useSources(AdEntrance.THEME_SPLASH.getScene(), new AdMobInterstitialAd("ca-app-pub-3940256099942544/1033173712"));
    splash = Robolectric.buildActivity(ActivitySub901.class).setup().get();
    idle();
    assertTrue(shadowOf(splash).getNextStartedActivity().getBooleanExtra("With_Interstitial", false));
    assertFalse("shown", AdEntrance.THEME_SPLASH.getScene().isReady());
  }

  @Test
  public void galleryShowsServerThemesOverBlurredBackgroundAndOpensPreview() throws Exception {
    ActivitySub903 gallery = Robolectric.buildActivity(ActivitySub903.class).setup().get();
    ViewPager pager = gallery.findViewById(R.id.vp_theme);
    waitFor(() -> pager.getAdapter() != null);
    assertEquals(2, pager.getAdapter().getCount());
    Fragment first = ((ThemePagerAdapter) pager.getAdapter()).getItem(0);
    assertEquals("Aurora", ((TextView) first.getView().findViewById(R.id.tv_title)).getText().toString());
    ImageView background = gallery.findViewById(R.id.iv_bg);
    waitFor(() -> background.getDrawable() != null);

    first.getView().findViewById(R.id.iv_theme).performClick();
    Intent preview = shadowOf(gallery).getNextStartedActivity();
    assertEquals(ActivitySub902.class.getName(), preview.getComponent().getClassName());
    assertEquals(30001L, preview.getLongExtra("EXTRA_KEY_WALLPAPER", -1));
    // the preview button opens the page shown
    pager.setCurrentItem(1);
    gallery.findViewById(R.id.iv_preview).performClick();
    assertEquals(30002L, shadowOf(gallery).getNextStartedActivity().getLongExtra("EXTRA_KEY_WALLPAPER", -1));
  }

  @Test
  public void tryDialogPreviewsBuiltInWallpaperAndOkOpensLiveWallpaperChooser() throws Exception {
    ActivityController<ActivitySub904> controller = Robolectric.buildActivity(ActivitySub904.class).setup();
    ActivitySub904 list = controller.get();
    waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("TryWallpaperFragment") != null);
    WallpaperPreviewDialog dialog = (WallpaperPreviewDialog) list.getSupportFragmentManager().findFragmentByTag("TryWallpaperFragment");
    assertTrue("offered once", module.getResourceLoader().isRecordTryRequest());
    // the GL thread draws the built-in layers and their masks
    draw(GlSurfaceShadow.renderer);
    assertEquals(Arrays.asList(96, 96, 96, 96), GlUtilsShadow.uploads);

    dialog.getView().findViewById(R.id.tv_ok).performClick();
    Intent chooser = shadowOf(list).getNextStartedActivity();
    assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
    ComponentName service = chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
    assertEquals(ServiceSub901.class.getName(), service.getClassName());
    assertEquals(2, module.getRepository().getResource().getWallpaperSize());
    controller.destroy(); // its renderer's frame timer stops with the dialog
  }

  @Test
  public void liveWallpaperDrawsChosenResourceAndReloadsOnChange() throws Exception {
    WallpaperResourceBean builtIn = new WallpaperResourceBean();
    builtIn.addLayerResource(1);
    module.getRepository().setResource(builtIn);
    WallpaperService.Engine engine = Robolectric.buildService(ServiceSub901.class).create().get().onCreateEngine();
    engine.onCreate(engine.getSurfaceHolder());
    engine.onVisibilityChanged(true);
    GLSurfaceView.Renderer renderer = GlSurfaceShadow.renderer;
    draw(renderer);
    assertEquals(Arrays.asList(96, 96), GlUtilsShadow.uploads);

    // another wallpaper is applied: a downloaded layer without a mask
    File layer = folder.newFile("30001_1");
    ImageIO.write(new BufferedImage(40, 80, BufferedImage.TYPE_INT_ARGB), "png", layer);
    WallpaperResourceBean applied = new WallpaperResourceBean();
    applied.addLayerResource("", layer.getPath());
    module.getRepository().setResource(applied);
    app.handleMobEmptyMessage(R.id.msg_wallpaper_change);
    idle();
    GlUtilsShadow.uploads.clear();
    renderer.onDrawFrame(null);
    assertEquals(Arrays.asList(40), GlUtilsShadow.uploads);
    engine.onDestroy(); // stops the renderer's frame timer
  }

  @Test
  public void galleryOnAnEmptyThemeListShowsNoPageAndPreviewOpensNothing() throws Exception {
    Files.write(new File(folder.getRoot(), "api/poma/3c90e446_theme.json").toPath(),
        "{\"code\":200,\"msg\":\"1\",\"result\":{\"wallpapers\":[]}}".getBytes(StandardCharsets.UTF_8));
    ActivitySub903 gallery = Robolectric.buildActivity(ActivitySub903.class).setup().get();
    ViewPager pager = gallery.findViewById(R.id.vp_theme);
    waitFor(() -> pager.getAdapter() != null);
    assertEquals(0, pager.getAdapter().getCount());
    gallery.findViewById(R.id.iv_preview).performClick();
    assertNull(shadowOf(gallery).getNextStartedActivity());
  }

  @Test
  public void layerWiderThanTheLargestTextureLoadsInTilesUpToItsEdge() throws Exception {
    File layer = folder.newFile("30002_1");
    ImageIO.write(new BufferedImage(6000, 200, BufferedImage.TYPE_INT_ARGB), "png", layer);
    WallpaperResourceBean wide = new WallpaperResourceBean();
    wide.addLayerResource("", layer.getPath());
    module.getRepository().setResource(wide);
    WallpaperService.Engine engine = Robolectric.buildService(ServiceSub901.class).create().get().onCreateEngine();
    engine.onCreate(engine.getSurfaceHolder());
    engine.onVisibilityChanged(true);
    draw(GlSurfaceShadow.renderer); // 4096 is the largest texture: the last tile ends at the image's edge
    assertEquals(Arrays.asList(4096, 1904), GlUtilsShadow.uploads);
    engine.onDestroy();
  }

  /** The GL thread's first frame on a 100x200 surface. */
  private static void draw(GLSurfaceView.Renderer renderer) {
    renderer.onSurfaceCreated(null, null);
    renderer.onSurfaceChanged(null, 100, 200);
    renderer.onDrawFrame(null);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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
