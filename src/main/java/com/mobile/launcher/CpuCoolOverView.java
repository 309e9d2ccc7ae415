/*
 * Shows the CPU-cooling completion screen. It builds a title bar whose back action cancels a
 * running animation before finishing, and plays a Lottie result animation once the view is ready.
 * When that animation ends, it swaps the animation for the top summary container, shows the
 * interstitial scene and records a completion event. The presenter drives the other states through
 * onFlush: target 2 cancels the animation, and target 3 places the delivered ad view in the advert
 * container.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class CpuCoolOverView extends BaseCustomView<CpuCoolOverPresenter, BaseLauncherApplication> implements Animator.AnimatorListener {


    public CpuCoolOverView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        // init returns the layout resource id, so every id looked up in initView must exist in
        // this layout.
        return CleanModuleR.layout.clean_module_activity_cpu_cool_over;
    }

    private LottieAnimationView animationView;
    private ViewGroup topContainer;

    @Override
    public void initView(View view) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(CleanModuleR.color.clean_module_cool_status_color)
                .setTitle(formatString(CleanModuleR.string.clean_module_cpu_cooler))
                .setBackIcon(CleanModuleR.drawable.base_module_icon_arrow_left)
                .setBackClickListener(this::onBackClicked)
                .build();
        ViewGroup titleBarContainer = view.findViewById(CleanModuleR.id.title_bar);
        titleBarContainer.addView(titleBar);
        animationView = view.findViewById(CleanModuleR.id.lottie_animation_view);
        topContainer = view.findViewById(CleanModuleR.id.ll_cpu_cooler_top);

        TextView tv_cpu_over_title = view.findViewById(CleanModuleR.id.tv_cpu_over_title);
        TextView tv_cpu_over_desc = view.findViewById(CleanModuleR.id.tv_cpu_over_desc);
        tv_cpu_over_title.setText(formatString(CleanModuleR.string.clean_module_cpu_over_title));
        tv_cpu_over_desc.setText(formatString(CleanModuleR.string.clean_module_cpu_over_desc));

    }

    private void onBackClicked(View v) {
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
        // setup animation view
        animationView.setAnimation("cool_result/data.json");
        animationView.setImageAssetsFolder("cool_result/images/");
        animationView.addAnimatorListener(this); // 动画结束后，显示广告
        animationView.playAnimation();
    }

    @Override
    public void onFlush(int target, Object extra) {
        // The base onFlush runs first for every target, and targets other than 2 and 3 do nothing
        // more here.
        super.onFlush(target, extra);
        switch (target) {
            case 2:
                if (animationView.isAnimating())
                    animationView.cancelAnimation();
                break;
            case 3:
                // 显示广告
                View adView = (View) extra;
                ViewContainerUtil.setContent((ViewGroup) findViewById(CleanModuleR.id.advert_container), adView);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check skips the whole completion sequence, including the interstitial and the
        // recorded event, when initView has not set topContainer.
        if (topContainer != null) {
            animationView.setVisibility(View.GONE);
            topContainer.setVisibility(View.VISIBLE);
            // This shows the interstitial entrance that the presenter preloaded in its onCreate.
            store.getAdSceneManager().getAdScene(AdEntrance.CLEAN_CPU_COMPLETED_INTERSTITIAL).show();
            store.record("fun", "complete", "cpu_cooler_completed");
            // 动画显示
            ViewAnimationHelper.playFadeScaleIn(activity, topContainer, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
