/*
 * Shows the boost-complete screen: a title bar, then a Lottie animation loaded from assets. When
 * the animation ends, it swaps in the result panel with a fade-and-scale entrance, shows an
 * interstitial ad and records a completion event. The page listens to its own animation: start
 * hides the top panel and end reveals it. The presenter pushes updates through onFlush: code 2
 * cancels the animation, 3 places an advert view, and 4 shows the released-memory text.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class RamBoostOverPage extends BaseCustomView<MemoryBoosterDonePresenter, BaseLauncherApplication> implements Animator.AnimatorListener {
    private LottieAnimationView animationView;
    private ViewGroup topContainer;
    private ViewGroup releasedContainer;
    private TextView releasedText;

    public RamBoostOverPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.clean_module_activity_ram_boost_over;
    }

    @Override
    public void initView(View view) {
        TitleBar mTitleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(R.color.clean_module_booster_status_color)
                .setTitle(formatString(R.string.clean_module_ram_memory_boost, new Object[0]))
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                .setBackClickListener(v -> onBackClicked(v))
                .build();
        ViewGroup mTitleBarParent = (ViewGroup) view.findViewById(R.id.title_bar);
        mTitleBarParent.addView(mTitleBar);

        animationView = (LottieAnimationView) findViewById(R.id.lottie_animation_view);
        releasedText = (TextView) findViewById(R.id.tv_released);
        topContainer = (ViewGroup) findViewById(R.id.ll_memory_booster_top);
        releasedContainer = (ViewGroup) findViewById(R.id.ll_released);

        TextView ramOverRelease = (TextView) view.findViewById(R.id.ram_over_release);
        ramOverRelease.setText(formatString(R.string.clean_module_ram_over_released, new Object[0]));

        TextView ramOverDesc = (TextView) view.findViewById(R.id.ram_over_desc);
        ramOverDesc.setText(formatString(R.string.clean_module_ram_over_running_smoothly, new Object[0]));
    }

    private void onBackClicked(View v) {
        // A still-running animation is cancelled before the activity finishes.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
        animationView.setAnimation("boost_result/data.json");
        animationView.setImageAssetsFolder("boost_result/images/");
        // The listener is added before playAnimation, so onAnimationStart fires and hides the top
        // panel for the animation's duration.
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);
        switch (type) {
            case 2:
                // Only cancels while the animation is running, so a second code 2 does nothing.
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                // Code 3 data must be a View. It is set into the advert container.
                ViewContainerUtil.setContent((ViewGroup) findViewById(R.id.advert_container), (View) data);
                break;
            case 4:
                // Code 4 data must be the already formatted size string.
                setReleaseMemorySize((String) data);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Returns early when the views are not bound yet.
        if (topContainer == null) {
            return;
        }
        animationView.setVisibility(View.GONE);
        topContainer.setVisibility(View.VISIBLE);
        store.getAdSceneManager().getScene(AdEntrance.CLEAN_MEMORY_COMPLETED_INTERSTITIAL).show();
        store.record("fun", "complete", "memory_booster_completed");
        // The top panel fades and scales in last, after the ad is shown and the event recorded.
        ViewAnimationHelper.playFadeScaleIn(activity, topContainer, null);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public void setReleaseMemorySize(String releaseMemorySize) {
        // The released row starts hidden and appears on the first size value.
        releasedContainer.setVisibility(View.VISIBLE);
        releasedText.setText(releaseMemorySize);
    }
}
