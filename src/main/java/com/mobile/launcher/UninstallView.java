/*
 * Shows the post-uninstall screen: a fixed description text, a close button that finishes the
 * activity, and an ad slot for APP_UNINSTALL. onReady places the ad if one is available, and the
 * controller's onFlush(1) repeats that once the scene loads.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class UninstallView extends com.mobile.launcher.BaseCustomView<com.mobile.launcher.UninstallController, com.mobile.launcher.BaseLauncherApplication> implements View.OnClickListener {

    /**
     * Parent of the ad container; its padding is changed only for banner ads.
     */
    private ViewGroup adContainerParent;

    private ViewGroup adContainer;

    public UninstallView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AdResources.LayoutIds.ad_module_activity_monitor_uninstall;
    }

    @Override
    public void initView(View view) {
        this.adContainerParent = (ViewGroup) view.findViewById(AdResources.ViewIds.ad_container_father);
        this.adContainer = (ViewGroup) view.findViewById(AdResources.ViewIds.ad_container);
        ((TextView) view.findViewById(AdResources.ViewIds.uninstall_desc)).setText(formatString(AdResources.StringIds.ad_module_smart_monitor_uninstall_clear, new Object[0]));
        view.findViewById(AdResources.ViewIds.close).setOnClickListener(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        showAdView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AdResources.ViewIds.close && !getActivity2().isFinishing()) {
            getActivity2().finish();
        }
    }

    @Override
    public void onFlush(int what, Object obj) {
        super.onFlush(what, obj);
        if (what == 1) {
            showAdView();
        }
    }

    private void showAdView() {
        View adView = this.store.getADModule().getAdViewProvider().getAdView(AdEntrance.APP_UNINSTALL);
        // Banner ads get vertical padding around their container
        if (adView instanceof AdView) {
            this.adContainerParent.setPadding(0, DensityUtils.dpToPx(getActivity2(), 9.0f), 0, DensityUtils.dpToPx(getActivity2(), 9.0f));
        }
        // With no ad view, the container is left as it was. Otherwise the ad is detached from its
        // old parent first, because a view can have only one parent.
        if (adView != null) {
            this.adContainer.removeAllViews();
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            this.adContainer.addView(adView);
        }
    }
}
