package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

public class InterstitialAdActivity extends AdBaseActivity {

    public static void showInterstitialAd(Context ctx, String entranceType) {
        // NEW_TASK is needed because ctx may not be an Activity context.
        Intent intent = new Intent(ctx, ActivitySub208.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", entranceType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdResources.LayoutIds.ad_module_native_to_interstitial);
        initHomeKeyReceiver();
        initAdView(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance rebinds to the new intent's entrance.
        initAdView(intent);
    }

    private void initAdView(Intent intent) {
        // With no intent there is no entrance to show, so the screen closes at once.
        if (intent == null) {
            close();
            return;
        }
        this.mEntranceType = AdEntrance.fromKey(intent.getStringExtra("entranceType"));
        AdConfig2 adsConfig = this.mEntranceType.getScene().getConfig();
        AdBaseController nativeAdCon = (AdBaseController) this.mEntranceType.getScene();
        Object curData = nativeAdCon.getCurrentAd();
        // Only native ads can be shown here; anything else, including null, closes the screen.
        if (!(curData instanceof NativeAd)) {
            close();
            return;
        }
        NativeAd url64 = (NativeAd) curData;
        AdView2 adView = SocialAdChecker.isSocialAd(url64) ? new SocialAdView(this) : new NativeAdView(this);
        try {
            // A bind failure is logged and the screen closes without attaching the view.
            adView.bindAd(adsConfig, url64);
        } catch (AdException e) {
            e.printStackTrace();
            close();
            return;
        }
        AdBaseController adBaseController = (AdBaseController) this.mEntranceType.getScene();
        adView.setEventListener(new InterstitialEventListener(this, adBaseController));
        adView.setOnKeyListener(new KeyDismissListener(this));
        try {
            ViewGroup container = findViewById(AdResources.ViewIds.ad_native_container);
            // The container keeps only the newest ad view.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            ViewParent parent = adView.getParent();
            // addView throws if the view already has a parent, so it is detached first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.addView(adView);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
