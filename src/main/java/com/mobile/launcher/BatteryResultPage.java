/*
 * Shows the finished state of battery saving: a title bar, then a Lottie animation from the
 * battery_result assets that starts once the page is ready. When the animation ends, the animation
 * view is hidden and the result block fades and scales in. At the same moment the interstitial
 * scene preloaded by BatteryDonePresenter is shown and a completion event is recorded.
 * BatteryDonePresenter drives the page through onFlush: 2 cancels a running animation and 3 puts a
 * loaded ad view into the advert container.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class BatteryResultPage extends BaseCustomView<BatteryDonePresenter, BaseLauncherApplication> implements Animator.AnimatorListener {

    private LottieAnimationView animationView;
    /**
     * Result block revealed only after the animation ends; onAnimationEnd does nothing while it is
     * null.
     */
    private ViewGroup overContainer;

    public BatteryResultPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AppResources2.layout.clean_module_activity_battery_save_over;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setTitle(formatString(AppResources2.string.clean_module_battery_optimization))
                .setBackIcon(AppResources2.drawable.base_module_icon_arrow_left)
                .setBackgroundColor(AppResources2.color.clean_module_battery_status_color)
                .setBackClickListener(this::exitPage).build();
        ViewGroup titleBar_container = rootView.findViewById(AppResources2.id.title_bar);
        titleBar_container.addView(titleBar);
        animationView = rootView.findViewById(AppResources2.id.lottie_animation_view);
        overContainer = rootView.findViewById(AppResources2.id.ll_battery_over_top);

        TextView batteryTopTitleView = rootView.findViewById(AppResources2.id.tv_battery_over_title);
        batteryTopTitleView.setText(formatString(AppResources2.string.clean_module_battery_over_title));
        TextView batteryTopDescView = rootView.findViewById(AppResources2.id.tv_battery_over_desc);
        batteryTopDescView.setText(formatString(AppResources2.string.clean_module_battery_over_desc));
    }

    private void exitPage(View view) {
        // Stops a running animation before the activity finishes.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
        animationView.setAnimation("battery_result/data.json");
        animationView.setImageAssetsFolder("battery_result/images/");
        // The listener is attached before playAnimation so that onAnimationEnd fires for this run.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onFlush(int flushTarget, Object data) {
        super.onFlush(flushTarget, data);
        switch (flushTarget) {
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                // ad view loaded by the presenter
                ViewGroup adContainer = (ViewGroup) findViewById(AppResources2.id.advert_container);
                // The data is the ad view BatteryDonePresenter fetched; the cast assumes target 3
                // always carries a View.
                ViewContainerUtil.setContent(adContainer, (View) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (overContainer != null) {
            animationView.setVisibility(View.GONE);
            overContainer.setVisibility(View.VISIBLE);
            // Shown here so the interstitial appears together with the result, not when the page
            // starts.
            store.getAdSceneManager().findScene(AdEntrance.CLEAN_BATTERY_COMPLETED_INTERSTITIAL).show();

            store.record("fun", "complete", "battery_saver_completed");
            ViewAnimationHelper.playFadeScaleIn(activity, overContainer, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
