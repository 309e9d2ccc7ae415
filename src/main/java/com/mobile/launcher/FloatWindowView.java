/*
 * Shows a Lottie skin animation in its own overlay window and removes it again. show builds the
 * animation view and adds a FrameLayout root of fixed pixel size at the top right to the window
 * manager. It places the animation in that root with a negative top margin so the skin starts
 * partly above the window. FloatViewTouchListener and the slide-out listeners work through the
 * package-visible animationView and layoutParams, so show must be called first, and dismiss
 * empties and removes the root.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 负责皮肤窗口的展示和隐藏
 */
public class FloatWindowView extends View {

    private Context context;
    private WindowManager windowManager;
    private FrameLayout rootLayout;
    LottieAnimationView animationView; // 皮肤
    FrameLayout.LayoutParams layoutParams;
    private int widthPx;
    private int heightPx;
    private int collapsedOffsetPx; // 设定皮肤窗口离开顶部位置
    int maxTopMargin; // 皮肤窗口最下方可到达的位置
    int lastTouchY; // 上一次触摸的Y坐标
    private String skinName;
    OnLinePackedListener packedListener;
    public FloatWindowView(Context context) {
        super(context);
        this.context = context;
        initDimens();
    }

    /**
     * Sizes are converted from dp once in the constructor. maxTopMargin is negative, so a drag
     * stops while 30 dp of the skin is still above the window's top edge.
     */
    private void initDimens() {
        widthPx = DensityUtils.dpToPx(context, 130);
        heightPx = DensityUtils.dpToPx(context, 350);
        collapsedOffsetPx = DensityUtils.dpToPx(context, 80);
        maxTopMargin = -DensityUtils.dpToPx(context, 30);
        // On a restricted device the application context's window manager is used. On other
        // devices only an Activity context provides one, and any other context leaves
        // windowManager null.
        if (DeviceStateUtil.isRestrictedDevice(context)) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } else if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        }
    }

    /**
     * Both listeners are created in field initialisers with this, before the constructor body
     * runs. They only read the view's fields later, when events arrive.
     */
    private OnTouchListener touchListener = new FloatViewTouchListener(this);
    private Animator.AnimatorListener animatorListener = new SkinAnimatorListener(this);

    public void show() {
        animationView = new LottieAnimationView(context);
        LottieLoader.loadLottieAnimation(context, animationView, skinName, true);
        animationView.addAnimatorListener(animatorListener);
        animationView.setOnTouchListener(touchListener);
        // create window layout params
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // The window type depends on device and API level. Restricted devices above API 25 get the
        // application overlay type, and older ones the system error type. Other devices up to API
        // 24 get the toast type, while newer unrestricted devices keep the default type.
        if (DeviceStateUtil.isRestrictedDevice(context)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                wlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wlp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            wlp.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        wlp.format = PixelFormat.RGBA_8888;
        // The window neither takes focus nor blocks touches that fall outside its bounds.
        wlp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wlp.gravity = Gravity.RIGHT | Gravity.TOP;
        wlp.width = widthPx;
        wlp.height = heightPx;
        // create root frame layout
        if (rootLayout == null) {
            rootLayout = new FrameLayout(context);
        }
        // The root is added to the window manager only when it is not already attached.
        if (rootLayout.getParent() == null) {
            windowManager.addView(rootLayout, wlp);
        }

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = -collapsedOffsetPx;
        if (getParent() == null) {
            rootLayout.addView(animationView, layoutParams);
        }
    }

    public void slideOut(LottieAnimationView animationView) { // 滑动离开屏幕动画
        // topMargin is animated from its current value to -389 dp. Starting from the collapsed -80
        // dp, the skin moves up 309 dp over 400 ms, and TopMarginUpdateListener applies each step.
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, -DensityUtils.dpToPx(context, 389));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new TopMarginUpdateListener(this, animationView));
        animator.addListener(new ProgressAnimatorListener(this));
        animator.setDuration(400);
        animator.start();
    }

    public void dismiss() {
        // The parent check turns dismiss into a no-op before show and after an earlier dismiss.
        if (rootLayout != null && rootLayout.getParent() != null) {
            rootLayout.removeAllViews();
            windowManager.removeView(rootLayout);
        }
    }

    public void setSkin(String skinName) {
        this.skinName = skinName;
    }

    public void setOnLinePackedListener(OnLinePackedListener listener) {
        packedListener = listener;
    }

    public interface OnLinePackedListener {

        void onPackedOpen();

        void onPackedDismiss();
    }

}
