/*
 * Shows a narrow, always-on-top strip at the bottom-left of the activity's window, holding an
 * animated icon that plays its entrance animation three times. show() first calls dismiss(), so at
 * most one strip is attached. The container and the icon share one touch listener. dismiss()
 * removes the container from the window manager and drops both views.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatingIconOverlay {
  private Context context;
  private WindowManager windowManager;

  private View.OnTouchListener touchListener = new CleanOnTouchListener(this);
  private ImageView iconView;
  private FrameLayout container;
  private Animator.AnimatorListener animListener = new OverlayAnimatorListener(this);

  public FloatingIconOverlay(Context context) {
    this.context = context;
    // The context must be an Activity, since its window manager hosts the overlay; any other
    // context fails this cast.
    this.windowManager = ((Activity) this.context).getWindowManager();
  }

  public void show() {
    dismiss();
    this.iconView = new ImageView(this.context);
    this.iconView.setOnTouchListener(this.touchListener);
    AnimationDrawable animationDrawable = (AnimationDrawable) this.context
        .getResources()
        .getDrawable(com.wallpaper.themes.launcher.R.drawable.mx);
    this.iconView.setBackground(animationDrawable);
    animationDrawable.start();
    ModularApplication.getInstance().handleMobEmptyDelayMessage(com.wallpaper.themes.launcher.R.id.mt, 3510);
    FrameLayout.LayoutParams lp =
        new FrameLayout.LayoutParams(DensityUtils.dp2px(this.context, 30), DensityUtils.dp2px(this.context, 180));
    lp.gravity = Gravity.CENTER;
    // dismiss() nulls the container, so after an earlier show a fresh container is created here.
    if (this.container == null) {
      this.container = new FrameLayout(this.context);
    }
    this.container.setOnTouchListener(this.touchListener);
    WindowManager.LayoutParams wmp =
        new WindowManager.LayoutParams();
    wmp.format = PixelFormat.RGBA_8888;
    // The strip takes no key focus, and touches outside it pass through to the windows behind.
    wmp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    wmp.gravity = Gravity.LEFT | Gravity.BOTTOM;
    // The window is 30 dp wide and fills the screen height. The 30x180 dp icon is centered inside
    // it.
    wmp.width = DensityUtils.dp2px(this.context, 30);
    wmp.height = DensityUtils.getScreenHeight(this.context);
    this.windowManager.addView(this.container, wmp);
    this.container.addView(this.iconView, lp);
    Animation animation = AnimationUtils.loadAnimation(this.context, com.wallpaper.themes.launcher.R.anim.a4);
    // A repeat count of 2 plays the animation three times in total.
    animation.setRepeatCount(2);
    this.iconView.startAnimation(animation);
  }

  public void dismiss() {
    // Whether a strip is shown is judged by the icon, so calling this when nothing is shown does
    // nothing.
    if (this.iconView != null) {
      this.windowManager.removeView(this.container);
      this.container = null;
      this.iconView = null;
    }
  }
}
