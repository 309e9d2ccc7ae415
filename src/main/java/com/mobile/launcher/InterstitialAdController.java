package com.mobile.launcher;

import android.content.Intent;

/**
 * A full-screen scene: it posts the interstitial messages. A banner or native ad of it is shown
 * in a host screen (show() opens it), which reports here when the ad is drawn (load) and closed
 * (close).
 */
public class InterstitialAdController extends AdBaseController {

    public InterstitialAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
        msgLoaded = R.id.msg_ad_interstitial_loaded;
        msgFailed = R.id.msg_ad_interstitial_failed;
    }

    /**
     * A held native ad opens ActivitySub208, a held banner EntranceHostActivity; other ads show
     * through their SDK.
     */
    @Override
    public boolean show() {
        if (isReady && currentAd instanceof NativeAd) {
            InterstitialAdActivity.showInterstitialAd(context, entrance.getKey());
            return true;
        } else if (isReady && currentAd instanceof BannerAd) {
            context.startActivity(new Intent(context, EntranceHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("entranceType", entrance.getKey()));
            return true;
        }
        return super.show();
    }

    public void loadNative() {
        getView();
    }

    public void closeNative() {
        onAdCompleted(null);
    }

    public void loadBanner() {
        loadNative();
    }

    public void closeBanner() {
        closeNative();
    }
}
