package com.mobile.launcher;

import android.os.Bundle;

/**
 * Shows the scene's current banner as an interstitial (in a BannerInterstitialView); the banner
 * is reported drawn before its first frame, and the close button closes it and the screen. With
 * no banner it closes at once.
 */
public class EntranceHostActivity extends AdBaseActivity {

    private BannerInterstitialView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHomeKeyReceiver();
        this.mEntranceType = AdEntrance.fromKey(getIntent().getStringExtra("entranceType"));
        AdBaseController scene = this.mEntranceType.getScene();
        if (!(scene.getCurrentAd() instanceof BannerAd)) {
            close();
            return;
        }
        bannerView = new BannerInterstitialView(this);
        bannerView.showAd(scene.getConfig(), (BannerAd) scene.getCurrentAd());
        // The scene closes its banner itself, so the view is torn down without notifying.
        bannerView.findViewById(AdResources.ViewIds.tv_close).setOnClickListener(new EntranceCloseClickListener(this));
        bannerView.getViewTreeObserver().addOnPreDrawListener(new EntryPreDrawListener(this, bannerView));
        setContentView(bannerView);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.releaseViews();
        }
    }
}
