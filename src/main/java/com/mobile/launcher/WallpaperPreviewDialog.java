/*
 * Shows a dialog that cannot be cancelled and that previews a live wallpaper in an OpenGL view. On
 * creation it turns repository item 10001 into a layered resource. It hands that resource to a
 * LiveWallpaperRenderer that draws only on request, and starts a rotation sensor whose readings
 * tilt the renderer. The renderer asks for frames through requestRender. onPause and onResume stop
 * and restart the view, the sensor and the renderer together. Apply stores the resource and opens
 * the system live wallpaper chooser for ServiceSub901, and close notifies the host before
 * dismissing.
 */
package com.mobile.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WallpaperPreviewDialog extends BaseDialog<BaseLauncherApplication> implements LiveWallpaperRenderer.RenderRequester, RotationSensor.RotationCallback {

    private GLSurfaceView glView;
    private LiveWallpaperRenderer renderer;
    private RotationSensor gyroSensor;
    private WallpaperResourceBean resource;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, which leaves closing to the two
        // buttons.
        getDialog().setCancelable(false);
        return inflater.inflate(Res.layout.theme_module_fragment_dialog_try_wallpaper, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WallpaperModule module = (WallpaperModule) host.getSubModule("wallpaper_module");
        view.findViewById(Res.id.tv_ok).setOnClickListener(v -> onApplyClicked(module, v));
        view.findViewById(Res.id.iv_close_try).setOnClickListener(this::onCloseClicked);
        glView = view.findViewById(Res.id.layout_wallpaper_show);
        // GLSurfaceView accepts both EGL settings only before setRenderer. The config asks for
        // 8-bit red, green and blue, with no alpha, depth or stencil.
        glView.setEGLContextClientVersion(2);
        glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        // The id is fixed, so the preview always shows that one repository entry.
        resource = toResource(module.getRepository().getItemById(10001L));
        renderer = new LiveWallpaperRenderer(resource, this);
        glView.setRenderer(renderer);
        // In this mode a frame is drawn only when requestRender is called. The renderer does that
        // through this dialog, which was passed in as its RenderRequester.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.setOffset(resource.getOffset());
        renderer.setSmoothing(20);
        renderer.setGyroEnabled(true);
        renderer.requestReload(false);
        renderer.start();
        // Registered at once. onPause unregisters it and onResume registers it again.
        gyroSensor = new RotationSensor(host, this, 60);
        gyroSensor.register();
        module.getResourceLoader().setRecordTryRequest();
        startRotateAnimation(view.findViewById(Res.id.iv_rotate));
    }

    private void onApplyClicked(WallpaperModule module, View v) {
        // Nothing happens if no resource was built or the dialog has lost its activity.
        if (resource == null || getActivity() == null) {
            return;
        }
        // Stored before the chooser is launched, so it is saved even when that launch fails.
        module.getRepository().setResource(resource);
        try {
            // Standard live wallpaper change intent with ServiceSub901 as the preselected service.
            // If no screen handles it, the exception is caught and a toast is shown instead.
            getActivity().startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getActivity(), ServiceSub901.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Not Found The System Settings Page.", Toast.LENGTH_SHORT).show();
        } finally {
            // The dialog closes whether or not the chooser opened.
            dismiss();
        }
    }

    private void onCloseClicked(View v) {
        // The host is told before dismissing, so it can react to the closed preview.
        host.handleMobEmptyMessage(Res.id.msg_close_try_fragment);
        dismiss();
    }

    /**
     * 启动旋转动画
     */
    private void startRotateAnimation(View view) {
        // AnimatorSet.setDuration applies 500 ms to each of the six steps. They play in order
        // after a 1.5 s delay, about 4.5 s in total. Y swings 0 to -45 to 45 to 0 degrees, then X
        // does the same. The sequence plays once.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "rotationY", 0, -45);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "rotationY", -45, 45);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "rotationY", 45, 0);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "rotationX", 0, -45);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "rotationX", -45, 45);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(view, "rotationX", 45, 0);

        set.playSequentially(animator1, animator2, animator3, animator4, animator5, animator6);

        set.setDuration(500);
        set.setStartDelay(1500L);
        set.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * WallpaperBean -> WallpaperResourceBean 转换
     * 创建资源壁纸对象，添加图层资源并设置偏移、陀螺仪数据
     */
    private WallpaperResourceBean toResource(WallpaperBean bean) {
        WallpaperResourceBean resource = new WallpaperResourceBean();
        // Adds one layer per resource, numbered from 1. A count of 3 adds layers 1, 2 and 3, and a
        // count of 0 adds none.
        for (int i = 0; i < bean.getResourceCount(); i++) {
            resource.addLayerResource(i + 1);
        }
        resource.setOffset(bean.getOffset());
        resource.setDt(bean.getDt());
        resource.setGyo(bean.getGyo());
        return resource;
    }

    @Override
    public void requestRender() {
        // glView is null after onDestroy, so late render requests are dropped.
        if (glView != null) {
            glView.requestRender();
        }
    }

    @Override
    public void onRotation(float[] r) {
        if (renderer != null && getActivity() != null) {
            // The axis mapping depends on orientation. Landscape passes r[1] and r[2] as they are.
            // Portrait swaps them and negates the first, so r = {a, 0.2, 0.5} gives setTilt(-0.5,
            // 0.2). r needs at least three entries.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                renderer.setTilt(r[1], r[2]);
            } else {
                renderer.setTilt(-r[2], r[1]);
            }
        }
    }

    /**
     * GL 视图生命周期管理
     */
    @Override
    public void onPause() {
        super.onPause();
        // The view is paused only while visible. onResume tests the same condition, so the pause
        // and resume calls stay paired.
        if (glView != null && glView.getVisibility() == View.VISIBLE) {
            glView.onPause();
        }
        if (gyroSensor != null) {
            gyroSensor.unregister();
        }
        if (renderer != null) {
            renderer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (glView != null && glView.getVisibility() == View.VISIBLE) {
            glView.onResume();
        }
        if (gyroSensor != null) {
            gyroSensor.register();
        }
        if (renderer != null) {
            renderer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these makes requestRender and onRotation ignore callbacks that arrive after
        // destruction.
        glView = null;
        renderer = null;
        gyroSensor = null;
    }
}
