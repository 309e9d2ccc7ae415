package com.mobile.launcher;

import android.app.Activity;

/**
 * The rewarded video that unlocks a pro wallpaper: posts msg_ad_unlock_common_loaded when it is
 * ready and msg_ad_unlock_common_reward when it was watched to the end.
 */
public class UnlockAdController extends AdBaseController {
    private Activity activity;

    public UnlockAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
        msgLoaded = R.id.msg_ad_unlock_common_loaded;
    }

    /** The screen the video plays over, until release. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean playRewardVideo() {
        return show();
    }

    @Override
    protected void onAdCompleted(AdEvent event) {
        super.onAdCompleted(event);
        sendMessage(R.id.msg_ad_unlock_common_reward);
    }

    @Override
    public void release() {
        activity = null;
        super.release();
    }
}
