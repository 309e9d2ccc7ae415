package com.mobile.launcher;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * This app's live wallpaper: draws the chosen resource (the wallpaper module's repository) with
 * LiveWallpaperRenderer on a GL surface, tilted by the rotation sensor, and reloads it on
 * msg_wallpaper_change.
 */
public class ServiceSub901 extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    class GLEngine extends Engine implements LiveWallpaperRenderer.RenderRequester, RotationSensor.RotationCallback {
        private EngineSurfaceView surfaceView;
        private LiveWallpaperRenderer renderer;
        private RotationSensor rotationSensor;
        private final BaseSubHandler changeHandler = new BaseSubHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.msg_wallpaper_change && renderer != null) {
                    renderer.setResource(getModule().getRepository().getResource());
                    renderer.requestReload(true);
                }
            }
        };

        private WallpaperModule getModule() {
            return (WallpaperModule) ModularApplication.getInstance().getSubModule("wallpaper_module");
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            WallpaperResourceBean resource = getModule().getRepository().getResource();
            surfaceView = new EngineSurfaceView(ServiceSub901.this);
            surfaceView.setEGLContextClientVersion(2);
            surfaceView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
            renderer = new LiveWallpaperRenderer(resource != null ? resource : new WallpaperResourceBean(), this);
            surfaceView.setRenderer(renderer);
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.setOffset(resource != null ? resource.getOffset() : 0);
            rotationSensor = new RotationSensor(ServiceSub901.this, this, 60);
            ModularApplication.getInstance().registerSubHandler(changeHandler);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                surfaceView.onResume();
                rotationSensor.register();
                renderer.start();
            } else {
                surfaceView.onPause();
                rotationSensor.unregister();
                renderer.stop();
            }
        }

        @Override
        public void onDestroy() {
            ModularApplication.getInstance().unregisterSubHandler(changeHandler);
            rotationSensor.unregister();
            renderer.release();
            surfaceView.onDetachedFromWindow();
            super.onDestroy();
        }

        @Override
        public void requestRender() {
            surfaceView.requestRender();
        }

        @Override
        public void onRotation(float[] values) {
            renderer.setTilt(-values[2], values[1]);
        }

        /**
         * A GLSurfaceView that draws on the engine's surface.
         */
        class EngineSurfaceView extends GLSurfaceView {
            EngineSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
            }
        }
    }
}
