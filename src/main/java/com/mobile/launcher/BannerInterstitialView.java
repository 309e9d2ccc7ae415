package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Banner shown as an interstitial. release() reports onAdClosed to the callback; releaseViews()
 * tears down the same views without notifying.
 */
public class BannerInterstitialView extends BaseAdView {

    public BannerInterstitialView(Context context) {
        super(context);
    }

    /** Ad callback. */
    AdCallback callback;
    /** Banner view. */
    View bannerView;
    /** Banner container. */
    private FrameLayout adContainer;
    /** Ad data. */
    AdConfig2 ad;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * A null ad returns before anything is inflated or added. Each call inflates and adds a new
     * banner layout to this view.
     */
    public void showAd(AdConfig2 ad, BannerAd banner) {
        if (ad == null) {
            return;
        }
        this.ad = ad;

        bannerView = View.inflate(context, AdResources.LayoutIds.ad_module_banner_to_interstitial, null);
        adContainer = (FrameLayout) bannerView.findViewById(AdResources.ViewIds.layout_ad_container);
        // Yields a value from 89 to 98 (98 minus 0..9), put in front of the recommend text, e.g.
        // 93 + text.
        int rateInt = 98 - (new Random().nextInt(10));
        String userRecommend = StringUtils.getString(context, AdResources.StringIds.ad_module_user_recommend);
        String userRecommendNew = rateInt + userRecommend;

        TextView tv_recommend_title = (TextView) bannerView.findViewById(AdResources.ViewIds.tv_recommend_title);
        tv_recommend_title.setText(userRecommendNew);

        // add ad view.
        try {
            // Clearing the container first keeps it at one ad view. A null banner throws inside
            // this try, so the layout is still added, just without an ad view.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            View adView = banner.getView();
            if (adView != null) {
                // addView throws if the view still has a parent, so it is detached from its old
                // container first.
                ViewParent adViewParent = adView.getParent();
                if (adViewParent instanceof ViewGroup) {
                    ((ViewGroup) adViewParent).removeView(adView);
                }
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView btn_close = (TextView) bannerView.findViewById(AdResources.ViewIds.tv_close);
        btn_close.setText(StringUtils.getString(context, AdResources.StringIds.ad_module_close));
        // A close click goes through release(), so it reports onAdClosed as well as clearing
        // views.
        btn_close.setOnClickListener(new CloseClickListener(this));

        // Notify the callback once the view is about to be drawn.
        bannerView.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this));

        addView(bannerView);
    }

    @Override
    public void release() {
        super.release();

        if (callback != null) {
            callback.onAdClosed(ad);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        bannerView = null;
    }

    /**
     * Same teardown as release() but with no onAdClosed, for callers that close the ad themselves.
     */
    public void releaseViews() {
        super.release();

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        bannerView = null;
    }

}
