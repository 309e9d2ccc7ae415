/*
 * Shows one wallpaper's preview, its download state, and its lock and apply controls, and turns
 * clicks into apply, unlock and subscribe actions. State arrives through onFlush in order: action
 * 5 sets the wallpaper that actions 2 and 9, refreshUi, the unlock path and the apply click read,
 * and action 0 supplies the resource that the apply click needs. The view hands itself to the
 * renderer as its RenderRequester, and onRotation feeds the renderer tilt from the sensor.
 * onResume and onPause stop and restart the surface, sensor and renderer, and release frees the
 * renderer. An unlock click loads a reward ad, and the adLoading flag blocks further clicks until
 * action 6 or 8 clears it.
 */
package com.mobile.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Preview screen view. The presenter drives it with onFlush actions 0–10. It renders the live
 * preview with OpenGL and passes device rotation to the renderer.
 */
public class WallpaperPreviewView extends BaseCustomView<WallpaperPreviewPresenter, BaseLauncherApplication>
        implements View.OnClickListener, LiveWallpaperRenderer.RenderRequester, RotationSensor.RotationCallback {

    /**
     * Static preview image; it stays visible until 1000 ms after the GL surface is shown.
     */
    private ImageView previewImage;
    private GLSurfaceView previewSurface;
    private RotationSensor rotationSensor;
    private LiveWallpaperRenderer renderer;
    /**
     * Resource given by action 0. It is null until then, and the apply click checks it.
     */
    private WallpaperResourceBean resource;
    private NumberProgressBar downloadProgressBar;

    private TextView applyButton;
    /**
     * True from an unlock click until action 6 plays the video or action 8 times out. While true,
     * it blocks repeat unlock clicks.
     */
    private boolean adLoading = false;
    /**
     * Set by action 5. The methods that read it need that action to have run first.
     */
    private WallpaperBean wallpaper;

    public WallpaperPreviewView(Context getActivity) {
        super(getActivity);
    }

    @Override
    public int init() {
        return AppResources2.layout.theme_module_activity_preview_theme;
    }

    @Override
    public void initView(View view) {
        previewSurface = view.findViewById(AppResources2.id.layout_wallpaper);
        previewImage = view.findViewById(AppResources2.id.iv_preview);
        applyButton = view.findViewById(AppResources2.id.tv_apply);
        downloadProgressBar = (NumberProgressBar) findViewById(AppResources2.id.pb_number);
    }

    @Override
    public void onReady() {
        super.onReady();
        applyButton.setOnClickListener(this);
        findViewById(AppResources2.id.iv_back).setOnClickListener(this);
        findViewById(AppResources2.id.tv_unlock).setOnClickListener(this);
        findViewById(AppResources2.id.layout_sub).setOnClickListener(this);
        findViewById(AppResources2.id.lv_ok).setOnClickListener(this);
        // The sensor is created here, so action 0 registers it only if onReady has already run.
        rotationSensor = new RotationSensor(application, this, 60);
    }

    private void refreshUi() {

        // A locked pro item without a subscription keeps the lock layer and hides apply and back.
        // Anything else shows them and removes the lock layer.
        if ("pro".equals(wallpaper.getType())
                && wallpaper.isLock()
                && !application.isbSubscription()) {
            setPreViewUIVisible(View.GONE);
        } else {
            setPreViewUIVisible(View.VISIBLE);
            hideLockLayer();
        }
        loadImage(wallpaper.getPreImageUrl(), previewImage);

        // The channel picks one of two unlock tip strings, one of them for organic installs. The
        // text is parsed as HTML before it is set.
        boolean org = "organic".equals(AdSdkManager.getInstance().getChannel());
        int unlockTip = org ? AppResources2.string.theme_module_watch_video_to_unlock_theme_org
                : AppResources2.string.theme_module_watch_video_to_unlock_theme;
        ((TextView) findViewById(AppResources2.id.tv_lock_tip)).setText(Html.fromHtml(formatString(unlockTip)));
    }

    private void hideLockLayer() {
        findViewById(AppResources2.id.layout_lock).setVisibility(View.GONE);
    }

    private void setPreViewUIVisible(int visible) {
        findViewById(AppResources2.id.tv_apply).setVisibility(visible);
        findViewById(AppResources2.id.iv_back).setVisibility(visible);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Fires after the delay that action 0 sends, so the static image gives way to the live
        // surface.
        if (msg.what == AppResources2.id.msg_app_pre_view_hide_delay_after_surface)
            previewImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFlush(int action, Object result) {
        super.onFlush(action, result);
        switch (action) {

            // resource ready: start the live preview
            case 0:
                // Sets up an OpenGL ES 2 context with an 8-bit RGB config and no alpha, depth or
                // stencil buffer.
                previewSurface.setEGLContextClientVersion(2);
                previewSurface.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
                resource = (WallpaperResourceBean) result;
                // The view passes itself as the render requester, so requestRender below forwards
                // frame requests to the surface.
                renderer = new LiveWallpaperRenderer(resource, this);
                previewSurface.setEGLContextClientVersion(2);
                previewSurface.setRenderer(renderer);
                // In this mode a frame is drawn only when requestRender is called, not
                // continuously.
                previewSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                renderer.setOffset(resource.getOffset());
                renderer.setSmoothing(5);
                renderer.setGyroEnabled(true);
                renderer.requestReload(false);

                if (rotationSensor != null) {
                    rotationSensor.register();
                }
                renderer.start();
                previewSurface.setVisibility(View.VISIBLE);
                // The static preview image is hidden only 1000 ms after the surface is shown, in
                // onMessage.
                sendDelayedMessage(AppResources2.id.msg_app_pre_view_hide_delay_after_surface, 1000);
                break;
            // download in progress
            case 1:
                // Apply stays hidden while the download runs, and the preview switches to the
                // item's image.
                findViewById(AppResources2.id.tv_apply).setVisibility(View.INVISIBLE);
                downloadProgressBar.setTag(result);
                WallpaperOffsetBean offsetBean = (WallpaperOffsetBean) result;
                WallpaperBean wallp;
                // Item ids above 30000 (themes) are looked up in the cache, others in the
                // repository.
                if (offsetBean.getItemId() > 30000) {
                    wallp = presenter.getWallpaperModule().getCache().getItemById(offsetBean.getItemId());
                } else {
                    wallp = presenter.getWallpaperModule().getRepository().getItemById(offsetBean.getItemId());
                }

                // An unknown id ends the action without changing the image.
                if (wallp == null) return;
                loadImage(wallp.getPreImageUrl(), previewImage);
                break;
            // download complete
            case 2:
                // Locked pro items without a subscription only hide apply. Sub items show either
                // apply or the subscribe layout, depending on the subscription. Neither case
                // reaches the current-wallpaper check.
                if ("pro".equals(wallpaper.getType())
                        && wallpaper.isLock()
                        && !application.isbSubscription()) {
                    findViewById(AppResources2.id.tv_apply).setVisibility(View.GONE);
                    break;
                }
                if ("sub".equals(wallpaper.getType())) {
                    if (!application.isbSubscription()) {
                        findViewById(AppResources2.id.tv_apply).setVisibility(View.GONE);
                        findViewById(AppResources2.id.layout_sub).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(AppResources2.id.tv_apply).setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // The result is a Boolean. The button shows the current state only when it is true
                // and this app's live wallpaper is active; for example, true while another app's
                // wallpaper is in use still offers apply.
                boolean current = (boolean) result;
                current = current && isWallpaperInUse();
                TextView tv = (TextView) findViewById(AppResources2.id.tv_apply);
                tv.setEnabled(!current);
                tv.setTextColor(getResources().getColor(current ? AppResources2.color.text_gray : AppResources2.color.white));
                tv.setText(formatString(current ? AppResources2.string.theme_module_current_theme : AppResources2.string.theme_module_apply));
                tv.setBackground(getResources().getDrawable(current ? AppResources2.drawable.theme_module_bg_current_wp : AppResources2.drawable.theme_module_shape_rate_accept));
                findViewById(AppResources2.id.tv_apply).setVisibility(View.VISIBLE);
                break;
            // download needed
            case 3:
                // A download is needed first, so apply is hidden and the static image is shown.
                findViewById(AppResources2.id.tv_apply).setVisibility(View.INVISIBLE);
                previewImage.setVisibility(View.VISIBLE);
                loadImage(((WallpaperBean) result).getPreImageUrl(), previewImage);
                break;
            // apply button state
            case 4:
                // Same styling as action 2, but without changing the button's visibility.
                boolean current1 = (boolean) result;
                current1 = current1 && isWallpaperInUse();
                TextView tv1 = (TextView) findViewById(AppResources2.id.tv_apply);
                tv1.setEnabled(!current1);
                tv1.setTextColor(getResources().getColor(current1 ? AppResources2.color.text_gray : AppResources2.color.white));
                tv1.setText(formatString(current1 ? AppResources2.string.theme_module_current_theme : AppResources2.string.theme_module_apply));
                tv1.setBackground(getResources().getDrawable(current1 ? AppResources2.drawable.theme_module_bg_current_wp : AppResources2.drawable.theme_module_shape_rate_accept));
                break;
            case 5:
                wallpaper = (WallpaperBean) result;
                refreshUi();
                break;
            // unlock ad loaded
            case 6:
                findViewById(AppResources2.id.pb_loading_ad_video).setVisibility(View.INVISIBLE);
                // The unlock scene is cast to UnlockAdController to play the reward video, and
                // adLoading is cleared so a later click can load again.
                UnlockAdController adController =
                        (UnlockAdController) application.getADModule().getSceneManager().getScene(AdEntrance.WALLPAPER_UNLOCK);
                adController.playRewardVideo();
                adLoading = false;
                break;
            case 7:
                unlockWallpaper();
                break;
            // unlock ad load timed out
            case 8:
                // Ignored when no unlock load is pending, for example after action 6 has already
                // played the video.
                if (!adLoading) return;
                DebugLog.show(formatString(AppResources2.string.theme_module_load_ad_video_overtime));
                findViewById(AppResources2.id.pb_loading_ad_video).setVisibility(View.INVISIBLE);
                adLoading = false;
                break;
            case 9:
                showSetSuccess((boolean) result);
                break;
            case 10:
                findViewById(AppResources2.id.layout_setting_wp).setVisibility(View.GONE);
                break;
        }
    }

    private void showSetSuccess(boolean loaded) {

        // Only a loaded result swaps the setting ad into the container, replacing any earlier one,
        // and plays the check animation from the ok/ assets.
        if (loaded) {
            ViewGroup container = (ViewGroup) findViewById(AppResources2.id.layout_ad_container);
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            View adView = application.getADModule().getSceneManager().getScene(AdEntrance.WALLPAPER_SETTING).getView();

            if (adView != null) {
                container.addView(adView);
            }
            LottieAnimationView lottieAnimationView = contentView.findViewById(AppResources2.id.lv_ok);
            lottieAnimationView.setAnimation("ok/data.json");
            lottieAnimationView.setImageAssetsFolder("ok/images/");
            lottieAnimationView.playAnimation();
        }
        ((TextView) contentView.findViewById(AppResources2.id.tv_setting_title)).setText(wallpaper.getId() >= 30000 ? "Set theme Success !"
                : "Set Wallpaper Success !");
        // In every case the apply button is put into the disabled current-theme state.
        TextView tv = (TextView) findViewById(AppResources2.id.tv_apply);
        tv.setEnabled(false);
        tv.setTextColor(getResources().getColor(AppResources2.color.text_black));
        tv.setText(formatString(AppResources2.string.theme_module_current_theme));
        tv.setBackground(getResources().getDrawable(AppResources2.drawable.theme_module_bg_current_wp));
    }

    private void unlockWallpaper() {
        // The preview controls come back only when the presenter reports the resource ready; the
        // lock layer is hidden either way.
        if (presenter.isResourceReady()) {
            setPreViewUIVisible(View.VISIBLE);
        }
        hideLockLayer();
        // The id is recorded with the resource loader, then announced through the application's
        // message channel as msg_unlock_pro_wallpaper with the id as obj.
        presenter.getWallpaperModule().getResourceLoader().addThemeId((int) wallpaper.getId());
        Message msg = Message.obtain();
        msg.what = AppResources2.id.msg_unlock_pro_wallpaper;
        msg.obj = wallpaper.getId();
        application.handleMobMessage(msg);
        findViewById(AppResources2.id.layout_lock).setVisibility(View.GONE);
    }

    @Override
    public void requestRender() {
        // Does nothing before initView has found the surface.
        if (previewSurface != null)
            previewSurface.requestRender();
    }

    public void onResume() {
        // The surface is paused and resumed only while it is visible, which it becomes in action
        // 0.
        if (previewSurface != null && previewSurface.getVisibility() == View.VISIBLE)
            previewSurface.onResume();
        if (rotationSensor != null) {
            rotationSensor.register();
        }
        if (renderer != null) renderer.start();
    }

    public void onPause() {
        if (previewSurface != null && previewSurface.getVisibility() == View.VISIBLE)
            previewSurface.onPause();
        if (rotationSensor != null) {
            rotationSensor.unregister();
        }
        if (renderer != null) renderer.stop();
    }

    /**
     * Frees only the renderer; the surface and the sensor are left to onPause.
     */
    public void release() {

        if (renderer != null) renderer.release();
    }

    private void loadImage(String url, ImageView imageView) {
        // No load is started for a finishing activity. Otherwise Glide loads the url with memory
        // caching on and the source data cached on disk.
        if (getHostActivity().isFinishing()) return;
        Glide.with(getHostActivity())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }


    @Override
    public void onRotation(float[] values) {
        if (renderer != null) {
            // Landscape passes values[1] and values[2] as the tilt. Portrait passes -values[2] and
            // values[1], swapping the axes.
            if (getHostActivity().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                renderer.setTilt(values[1], values[2]);
            } else {
                renderer.setTilt(-values[2], values[1]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources2.id.tv_apply) {

            // Apply does nothing until action 0 has set the resource.
            if (resource != null) {
                // When this app's live wallpaper is already active, the resource is swapped in
                // place, followed by the success layer, the setting ad and the change message.
                // Otherwise the system live-wallpaper picker opens for ServiceSub901, with a toast
                // if starting it throws.
                if (isWallpaperInUse()) {
                    presenter.getWallpaperModule().getRepository().setResource(resource);
                    contentView.findViewById(AppResources2.id.layout_setting_wp).setVisibility(View.VISIBLE);
                    ((TextView) contentView.findViewById(AppResources2.id.tv_setting_title)).setText(wallpaper.getId() >= 30000 ? "Set Theme Success !"
                            : "Set Wallpaper Success !");
                    presenter.showSettingAd();
                    application.handleMobEmptyMessage(AppResources2.id.msg_wallpaper_change);
                } else {
                    presenter.getWallpaperModule().getRepository().setResource(resource);
                    try {
                        getHostActivity().startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(getHostActivity(), ServiceSub901.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Not Found The System Settings Page.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on both paths. Ids above 10001 also set the interest_wallpaper preference.
                presenter.saveWallpaperConfig(resource);
                if (wallpaper.getId() > 10001) {
                    LauncherPrefs.getInstance().putBoolean("interest_wallpaper", true);
                }
            }

        } else if (id == AppResources2.id.iv_back) {
            getHostActivity().finish();
        } else if (id == AppResources2.id.layout_sub) {
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade").addCategory("com.mobile.launcher.category.DEFAULT"));
            activity.finish();
        } else if (id == AppResources2.id.tv_unlock) {
            // Repeat taps while an unlock ad is loading are ignored.
            if (adLoading) return;
            showUnlockAd();
            adLoading = true;
        } else if (id == AppResources2.id.lv_ok) {
            // Tapping the OK animation closes the success layer.
            findViewById(AppResources2.id.layout_setting_wp).setVisibility(View.GONE);
        }
    }

    private boolean isWallpaperInUse() {
        // getWallpaperInfo is null for a static wallpaper, so this is true only for a live
        // wallpaper from this app's package.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(application).getWallpaperInfo();
        return wallpaperInfo != null
                && application.getPackageName().equals(wallpaperInfo.getPackageName());
    }

    /**
     * Also shows the loading spinner, which action 6 or 8 hides again.
     */
    private void showUnlockAd() {
        application.getADModule().getSceneManager().loadScene(AdEntrance.WALLPAPER_UNLOCK);
        findViewById(AppResources2.id.pb_loading_ad_video).setVisibility(View.VISIBLE);
        application.handleMobEmptyDelayMessage(AppResources2.id.msg_ad_wait_for_reward_video_load, 10000);
    }
}
