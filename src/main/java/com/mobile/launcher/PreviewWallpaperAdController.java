package com.mobile.launcher;

/**
 * The full-screen ad shown on entering a preview; its close posts msg_ad_preview_wallpaper_close.
 */
public class PreviewWallpaperAdController extends AdBaseController {

    public PreviewWallpaperAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
    }

    /** Whether an ad of this scene is held, ready to show. */
    public boolean showAdByType() {
        return isReady();
    }

    @Override
    protected void onAdCompleted(AdEvent event) {
        super.onAdCompleted(event);
        sendMessage(R.id.msg_ad_preview_wallpaper_close);
    }
}
