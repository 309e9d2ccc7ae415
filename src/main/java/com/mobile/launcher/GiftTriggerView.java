/*
 * Shows a gift image that shakes while an interstitial ad is loading, driven by
 * InterstitialTriggerController. onReady starts the shake. Flush code 1 stops it when the ad is
 * shown. Code 2 stops it, swaps in the empty-gift image and reveals the close button. A tap on
 * either the close button or the gift finishes the activity.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class GiftTriggerView extends com.mobile.launcher.BaseCustomView<com.mobile.launcher.InterstitialTriggerController, com.mobile.launcher.BaseLauncherApplication> implements View.OnClickListener {

    private ImageView closeButton;

    private ImageView giftImage;

    /**
     * Created in onReady, so both onFlush cases rely on onReady having already run.
     */
    private AnimatorSet shakeAnimation;

    public GiftTriggerView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AdResources.LayoutIds.ad_module_activity_trigger;
    }

    @Override
    public void initView(View view) {
        this.closeButton = (ImageView) view.findViewById(AdResources.ViewIds.iv_close);
        this.giftImage = (ImageView) view.findViewById(AdResources.ViewIds.iv_gift);
        this.closeButton.setOnClickListener(this);
        this.giftImage.setOnClickListener(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        startShakeAnimation();
    }

    @Override
    public void onFlush(int what, Object obj) {
        super.onFlush(what, obj);
        switch (what) {
            case 1:
                this.giftImage.clearAnimation();
                this.shakeAnimation.cancel();
                return;
            case 2:
                // No ad: show the empty gift and let the user close
                this.giftImage.clearAnimation();
                this.shakeAnimation.cancel();
                this.giftImage.setBackgroundResource(AdResources.DrawableIds.ad_module_icon_gift_empty);
                this.closeButton.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        // Both registered views lead here, and the finish is skipped if the activity is already
        // finishing.
        if (!getActivity2().isFinishing()) {
            getActivity2().finish();
        }
    }

    private void startShakeAnimation() {
        this.giftImage.setVisibility(View.VISIBLE);
        this.shakeAnimation = new AnimatorSet();
        // Eight keyframes spread over the 1200 ms duration give seven steps of about 171 ms each.
        // The swing shrinks from 10 to 3 degrees and ends at 0, so each restart begins at rest
        // without a jump.
        this.shakeAnimation.playTogether(ObjectAnimator.ofFloat(this.giftImage, "rotation", new float[]{0.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f}));
        // AnimatorSet has no repeat setting of its own, so each child ValueAnimator is set to
        // repeat indefinitely; the shake runs until cancel in onFlush.
        for (Animator animator : this.shakeAnimation.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.setRepeatCount(-1);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        this.shakeAnimation.setDuration(1200);
        this.shakeAnimation.start();
    }
}
