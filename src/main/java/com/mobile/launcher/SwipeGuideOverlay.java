package com.mobile.launcher;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Small hand-animation window placed in the screen's bottom-right corner. It removes itself when
 * the animation ends.
 */
public class SwipeGuideOverlay {

    protected Context context;
    protected WindowManager windowManager;

    private View guideView;
    private int guideWidth;
    private int guideHeight;

    public SwipeGuideOverlay(Context context) {
        this.context = context;
        // Size in pixels: at density 2, width is 48dp→96px ×2 = 192, height is (int)(53dp→106px
        // ×2.5) = 265.
        guideWidth = DensityUtils.dpToPx(context, 48.0F) * 2;
        guideHeight = (int)(DensityUtils.dpToPx(context, 53.0F) * 2.5F);
    }

    public void show() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        // The window type depends on whether the API level is 26 or higher.
        param.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        param.format = 1;
        param.width = guideWidth;
        param.height = guideHeight;
        guideView = LayoutInflater.from(context).inflate(AdResources.LayoutIds.ad_module_swipe_guide, null);
        ImageView swipeHand = (ImageView) guideView.findViewById(AdResources.ViewIds.swipe_hand);
        // 基于屏幕右下角
        param.x = DensityUtils.getScreenWidth(context) - guideWidth;
        param.y = DensityUtils.getScreenHeight(context) - guideHeight;
        // Not focusable and not touch-modal, so touches outside the guide and key input still go
        // to whatever is underneath.
        param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(guideView, param);
        Animation animation = AnimationUtils.loadAnimation(context, AdResources.AnimIds.ad_module_swipe_guide);
        animation.setRepeatMode(Animation.RESTART);
        animation.setAnimationListener(new SwipeGuideAnimationListener(this));
        swipeHand.startAnimation(animation);
    }

    public void hide() {
        // Any removal error is swallowed. guideView is cleared only after a successful removal.
        try {
            if (windowManager != null && guideView != null) {
                windowManager.removeView(guideView);
                guideView = null;
            }
        } catch (Exception e) {
        }
    }
}
