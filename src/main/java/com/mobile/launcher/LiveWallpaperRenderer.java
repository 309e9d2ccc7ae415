/*
 * Draws a layered wallpaper with OpenGL ES 2.0 and eases its camera offset over time.
 * onSurfaceCreated builds the shared shaders, onSurfaceChanged records the surface aspect and
 * visible rectangle, and onDrawFrame rebuilds a TextureTiler from the resource's bitmaps whenever
 * needsReload is set, then draws every layer at the current offset. A one-thread executor, started
 * by start(), runs RenderTask every 16 ms; its stepOffset call moves offsetX/offsetY toward the
 * targets setTilt computes and asks the RenderRequester for a frame. The offsets are written on
 * the executor thread and read on the GL thread.
 */
package com.mobile.launcher;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 壁纸渲染器，负责纹理的加载、矩阵计算、上传绘制数据，以及壁纸的滚动、缩放、陀螺仪视差等效果控制。
 */
public class LiveWallpaperRenderer implements GLSurfaceView.Renderer {
    private float scale;
    private final float baseZoom = 1f;
    private float zoom = baseZoom;

    /**
     * 对OpenGL的调用，会导致一些对象的创建，这块内存可以复用，避免创建更多的对象。
     */
    private final float[] mvpMatrix = new float[16];

    /**
     * Null until the first reload in onDrawFrame; each reload releases the old instance before
     * creating a new one.
     */
    private TextureTiler tiles;
    private WallpaperResourceBean resource;
    /**
     * Set by setResource, onSurfaceChanged and requestReload, and cleared on the GL thread only
     * after loadTexture finishes.
     */
    private boolean needsReload;
    private RectF visibleRect;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private final Runnable renderTask = new RenderTask(this);

    private ScheduledFuture<?> scheduledTask;
    private RenderRequester requester;
    private float aspectRatio;
    private float imageAspect;
    private int screenHeight;
    private float maxOffset;
    /**
     * 偏移缓动的步数，系数越大过渡越平滑
     */
    private int smoothing = 3;
    private float offsetX, offsetY;
    private float targetOffsetX, targetOffsetY;
    private boolean gyroEnabled = true;

    /**
     * 缓存最近的陀螺仪数据，用于视差滚动
     */
    private Queue<Float> gyroBuffer = new BoundedQueue<Float>(10);

    /**
     * 上次的陀螺仪数据，用于滚动效果的衔接
     */
    private float lastGyroValue = 0.5f;

    public interface RenderRequester {
        /**
         * 请求渲染新的壁纸，通知渲染器重新绘制一帧。
         */
        void requestRender();
    }

    /**
     * 构造函数
     *
     * @param resource  壁纸资源
     * @param requester 渲染请求回调
     */
    public LiveWallpaperRenderer(WallpaperResourceBean resource, RenderRequester requester) {
        this.requester = requester;
        this.resource = resource;
    }

    /**
     * 设置壁纸资源，并标记需要重新加载纹理。
     *
     * @param wallpaperResource 新的壁纸资源
     */
    public void setResource(WallpaperResourceBean wallpaperResource) {
        this.needsReload = true;
        this.resource = wallpaperResource;
    }

    /**
     * 释放渲染器资源，关闭定时任务并关闭线程池。
     */
    public void release() {
        if (tiles != null) {
            tiles.release();
        }
        stop();
        // After shutdown the executor rejects new tasks, so start() throws
        // RejectedExecutionException once release() has run.
        executor.shutdown();
    }

    /**
     * 初始化OpenGL环境（初次创建时调用）。
     * 设置混合模式、背景色以及初始化Tile着色器。
     *
     * @param gl     OpenGL上下文
     * @param eglCfg EGL配置
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglCfg) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Color channels use source-over blending (src*a + dst*(1-a)), while alpha adds source and
        // destination.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glClearColor(0, 0, 0, 1);
        TextureTiler.initShaders();
    }

    /**
     * 启动定时器，按约60Hz频率驱动滚动与渲染。
     */
    public void start() {
        stop();
        // Maximum is 60fps
        scheduledTask = executor.scheduleAtFixedRate(renderTask, 0, 16, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止定时器。
     */
    public void stop() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
    }

    /**
     * 每帧绘制调用，按需重新加载纹理，然后根据当前偏移绘制各层。
     *
     * @param gl OpenGL上下文
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (resource == null) {
            return;
        }
        if (needsReload) {
            // Texture work happens here because GL calls need the render thread's current context,
            // not the thread that called setResource.
            loadTexture();
            needsReload = false;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // mvpMatrix serves as the scratch view matrix; updateMatrices both builds each layer's
        // matrix and issues that layer's draw calls.
        tiles.updateMatrices(mvpMatrix, offsetX, offsetY, resource.getDt());
    }

    /**
     * 根据缩放和宽高比更新绘制缩放系数。
     * 图片过宽时，缩放系数受 zoom 限制。
     */
    private void updateScale() {
        if (zoom > 0) {
            // Example with zoom 1: the cap is 1/3 + 1 ≈ 1.333; for aspectRatio 0.5 an image aspect
            // of 1.0 exceeds 0.667 and gets 1.333, 0.6 gets 0.6 / 0.5 = 1.2, and 0.4 falls to 1.
            if (imageAspect > (1f / (zoom * 3f) + 1f) * aspectRatio) {
                scale = 1f / (zoom * 3f) + 1f;
            } else if (imageAspect >= aspectRatio) {
                scale = imageAspect / aspectRatio;
            } else {
                scale = 1;
            }
        } else {
            scale = 1;
        }
    }

    /**
     * 屏幕尺寸变化时调用，更新视口和可视矩形，并标记需要重新加载纹理。
     *
     * @param gl     GL10 上下文
     * @param width  新宽度
     * @param height 新高度
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (height == 0) {
            height = 1;
        }
        aspectRatio = ((float) width) / height;
        screenHeight = height;
        // Set the OpenGL viewport to fill the entire surface.
        GLES20.glViewport(0, 0, width, height);
        // 按屏幕宽高比设置可视范围
        visibleRect = new RectF(aspectRatio * -0.1f, -0.1f, aspectRatio * 0.1f, 0.1f);
        this.needsReload = true;
        requester.requestRender();
    }

    /**
     * 接收陀螺仪变化数据，根据陀螺仪是否启用，调整偏移缓冲队列。
     *
     * @param x 横向加速度（未使用）
     * @param y 纵向加速度
     */
    public void onGyroChanged(float x, float y) {
        if (gyroEnabled) {
            // Stored in both branches so setGyroEnabled(true) can seed the queue with the latest
            // reading.
            lastGyroValue = y;
            gyroBuffer.offer(y);
        } else {
            lastGyroValue = y;
        }
    }

    public void setZoom(float zoom, float oldZoom) {
        if (this.zoom != zoom) {
            this.zoom = zoom;
            updateScale();
        }
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
        if (gyroEnabled) {
            gyroBuffer.offer(lastGyroValue);
        } else {
            gyroBuffer.clear();
            gyroBuffer.offer(0.5f);
        }
    }

    /**
     * 应用倾斜角度偏移，将弧度值换算为水平/垂直偏移目标值。
     *
     * @param x 横向倾斜角（弧度）
     * @param y 纵向倾斜角（弧度）
     */
    public void setTilt(float x, float y) {
        // Example: maxOffset 0.09 and x = π/6 give 0.09 × 0.5 = 0.045; the same angle for y gives
        // half that, 0.0225.
        targetOffsetX = (float) (maxOffset * Math.sin(x));
        targetOffsetY = (float) (maxOffset * Math.sin(y)) * 0.5f;
        if (Float.isNaN(targetOffsetX)) {
            targetOffsetX = 0;
        }
        if (Float.isNaN(targetOffsetY)) {
            targetOffsetY = 0;
        }
        if (tiles != null) {
            // The shader displacement takes the targets at once, while the camera offset eases
            // toward them over several steps.
            tiles.setGyro(targetOffsetX, targetOffsetY);
        }
    }

    /**
     * 请求重新加载纹理，标记需要重载，再请求渲染；
     */
    public void requestReload(boolean wallpaperIsChanged) {
        needsReload = true;
        requester.requestRender();
    }

    /**
     * 根据壁纸资源的偏移设置更新最大可偏移值并重新计算缩放。
     */
    public void setOffset(int percents) {
        // Example: a resource offset of 10 gives 10 × 0.006 + 0.03 = 0.09; this reads resource, so
        // a resource must be set first.
        maxOffset = resource.getOffset() * 0.006f + 0.03f;
        updateScale();
        requester.requestRender();
    }

    /**
     * 设置平滑因子，影响偏移过渡的缓动速度。
     *
     * @param value 平滑因子
     */
    public void setSmoothing(int value) {
        smoothing = value;
    }

    /**
     * 每帧更新滚动偏移，根据目标值进行缓动，并在偏移变化或有陀螺仪数据时请求刷新界面。
     */
    final void stepOffset() {
        boolean toRedraw;

        // Within 0.0001 on both axes the offset counts as settled and is not moved.
        if (Math.abs(offsetX - targetOffsetX) > .0001 || Math.abs(offsetY - targetOffsetY) > .0001) {
            toRedraw = true;
            // Each step closes 1/smoothing of the remaining gap: with smoothing 3, going from 0 to
            // 0.09 gives 0.03, then 0.05, then about 0.063.
            float dX = (targetOffsetX - offsetX) / (1f * smoothing);
            float dY = (targetOffsetY - offsetY) / (1f * smoothing);
            offsetX += dX;
            offsetY += dY;
        } else {
            toRedraw = false;
        }

        if (!gyroBuffer.isEmpty() || toRedraw) {
            requester.requestRender();
        }
    }

    /**
     * 重新加载当前壁纸纹理：释放旧tiles，创建新的TextureTiler，
     * 上传位图数据并更新投影矩阵。
     */
    private void loadTexture() {
        if (this.tiles != null) {
            this.tiles.release();
        }
        this.tiles = new TextureTiler(resource.getWallpaperSize());
        this.tiles.setGyroStrength(resource.getGyo());
        // uploadTiles sets imageAspect, which updateScale below relies on, so this order must
        // stay.
        uploadTiles(resource);
        //首次初始化时，visibleRect为空
        if (visibleRect != null) {
            tiles.setFrustum(visibleRect.left, visibleRect.right, visibleRect.top, visibleRect.bottom);
        }
        updateScale();
        System.gc();
        Log.d("LiveWallpaperRenderer", "loadTexture");
    }

    /**
     * Images narrower than the surface are cropped to the surface aspect around the vertical
     * center, and results taller than 1.1 × screenHeight are scaled down to that height;
     * sourceWidth and sourceHeight size the crop window, not the bitmap passed in. Example for
     * 1080x1920 (aspect 0.5625): an 800x2000 source is cut to 800x1422 starting at row 288.
     */
    private Bitmap scaleBitmap(int sourceWidth, int sourceHeight, Bitmap originBitmap) {
        if (originBitmap == null) {
            return null;
        }
        if (imageAspect < aspectRatio) {
            // full width, cut height
            Bitmap b = Bitmap.createBitmap(originBitmap, 0, (int) (sourceHeight - sourceWidth / aspectRatio) / 2, sourceWidth, (int) (sourceWidth / aspectRatio));
            originBitmap.recycle();
            if (b.getHeight() > screenHeight * 1.1) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) (screenHeight * 1.1 * aspectRatio), (int) (screenHeight * 1.1), true);
                b.recycle();
                return scaledBitmap;
            }
            return b;
        }
        if (originBitmap.getHeight() > screenHeight * 1.1) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originBitmap, (int) (screenHeight * 1.1 * imageAspect), (int) (screenHeight * 1.1), true);
            originBitmap.recycle();
            return scaledBitmap;
        }
        return originBitmap;
    }

    /**
     * 从资源中提取位图并上传到新创建的TextureTiler。
     * 以第一层图片计算图片比例。
     *
     * @param resource 壁纸资源对象
     */
    private void uploadTiles(WallpaperResourceBean resource) {
        if (resource.getWallpaperSize() <= 0) {
            return;
        }
        int w = 0, h = 0;

        for (int i = 0; i < resource.getWallpaperSize(); i++) {
            // Each entry yields [color, mask]; a null pair skips the layer, and the mask may be
            // null.
            Bitmap[] pair = resource.getResourceByIndex(i).getBitmap();

            if (null == pair) {
                continue;
            }
            Bitmap bitmap = pair[0];
            Bitmap maskBitmap = pair[1];
            if (null != bitmap) {
                // w, h and imageAspect come from layer 0 only, so every later layer and mask is
                // cropped with layer 0's window.
                if (i == 0) {
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                    imageAspect = ((float) w) / h;
                    //过窄图片展示时，绘制图片的比例就是1；
                    if (imageAspect < aspectRatio) {
                        scale = 1;
                    }
                }
                Bitmap scaledBitmap = scaleBitmap(w, h, bitmap);
                Bitmap scaledMask = scaleBitmap(w, h, maskBitmap);
                // setTile uploads the pixels to GL textures, which is why every bitmap can be
                // recycled right after.
                tiles.setTile(i, scaledBitmap, scaledMask);
                if (scaledBitmap != null) {
                    scaledBitmap.recycle();
                }
                if (scaledMask != null) {
                    scaledMask.recycle();
                }
                bitmap.recycle();
                if (maskBitmap != null) {
                    maskBitmap.recycle();
                }
            }
        }
    }
}
