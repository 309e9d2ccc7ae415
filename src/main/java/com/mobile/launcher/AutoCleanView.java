/*
 * Builds the auto-clean screen from its layout, fills the title texts and moves the AUTO_CLEAN ad
 * view into its container. The presenter drives updates through onFlush: code 1 appends the size
 * text to the title, and code 2 re-attaches the ad. The close button finishes the activity.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class AutoCleanView extends BaseCustomView<AutoCleanPresenter, BaseLauncherApplication> implements View.OnClickListener {


    private ViewGroup adContainerFather;
    private ViewGroup adContainer;
    private TextView titleView;

    public AutoCleanView(Context activity) {
        super(activity);
    }

    @Override
    public int init() {
        return AdResources.LayoutIds.ad_module_activity_auto_cleaner;
    }


    @Override
    public void initView(View rootView) {
        // All three views are looked up once here and reused by onFlush and showAdView, so
        // initView must run before either.
        adContainerFather = (ViewGroup) rootView.findViewById(AdResources.Messages.ad_container_father);
        adContainer = (ViewGroup) rootView.findViewById(AdResources.Messages.ad_container);
        titleView = (TextView) rootView.findViewById(AdResources.Messages.auto_clean_title);
        TextView appNameView = (TextView) rootView.findViewById(AdResources.Messages.tv_app_name);

        appNameView.setText(formatString(AdResources.Strings.ad_module_auto_clean_title, new Object[0]));
        titleView.setText(formatString(AdResources.Strings.ad_module_ram_over_released, new Object[0]));

        rootView.findViewById(AdResources.Messages.close).setOnClickListener(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        // If getAdView returns null, nothing is attached; the presenter's loaded message later
        // calls onFlush with code 2 to try again.
        showAdView();
    }

    private void showAdView() {
        //加载广告视图
        View ad = store.getAdSceneManager().getAdView(AdEntrance.AUTO_CLEAN);
        // An AdView gets 9 dp of vertical padding on the outer container; other view types keep
        // the layout's padding.
        if (ad instanceof AdView) {
            adContainerFather.setPadding(0, DensityUtils.dpToPx(getActivity2(), 9.0F), 0, DensityUtils.dpToPx(getActivity2(), 9.0F));
        }
        if (ad != null) {
            adContainer.removeAllViews();
            // A view can have only one parent, so it is detached from any previous container
            // before addView, which would otherwise throw.
            ViewParent parent = ad.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ad);
            }
            adContainer.addView(ad);
        }
    }

    @Override
    public void onFlush(int act, Object obj) {
        super.onFlush(act, obj);
        if (act == 1) {
            // The base title is rebuilt each time with obj appended, such as a size string like
            // 3.0MB.
            titleView.setText(formatString(AdResources.Strings.ad_module_ram_over_released, new Object[0]) + obj);
        } else if (act == 2) {
            showAdView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AdResources.Messages.close) {
            if (!getActivity2().isFinishing()) {
                getActivity2().finish();
            }
        }
    }
}
