/*
 * Shows an incoming-call screen as a full-screen portrait window on top of other apps and the lock
 * screen, then removes it again. show() inflates a root FrameLayout, puts an IncomingCallView
 * inside it, adds the root to the WindowManager, and only then binds the phone number with this
 * object as the view's close listener. The view calls close() when the user answers or rejects.
 * close() releases the view's player and animator, detaches the root and clears the references.
 * close() does nothing unless show() has run, and after close() the host context is null.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class CallOverlayWindow implements IncomingCallView.CallCloseListener {

    private IncomingCallView callerView;

    private String phoneNumber = "123-4567-8910";

    private WindowManager windowManager;

    private ModularApplication hostContext;

    private FrameLayout rootView;

    public CallOverlayWindow(ModularApplication hostContext, String number) {
        this.phoneNumber = number;
        this.hostContext = hostContext;
    }

    public void show() {
        // Inflated with no parent, so the root gets its size and position only from the
        // WindowManager params built below.
        rootView = (FrameLayout) LayoutInflater.from(hostContext).inflate(AppConstants.LayoutIds.caller_module_wm_ringing, null);
        callerView = new IncomingCallView(hostContext);
        rootView.addView(callerView);

        windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // Shows over the keyguard and never takes key focus. Touches outside the window go to
        // whatever is underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // Above API 25 the window uses type 2038, the application-overlay type, and hides the
        // navigation and status bars with immersive-sticky. On older releases, type 2010 is used
        // when overlay permission is held and 2005 otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            mParams.type = 2038;//TYPE_APPLICATION_OVERLAY
            mParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            mParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            mParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            if(PermissionHelper.canDrawOverlays(hostContext)){
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;//2010
            }else {
                mParams.type = WindowManager.LayoutParams.TYPE_TOAST;//2005
            }
        }
        mParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        mParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        mParams.x = 0;
        mParams.y = 0;
        // Taking the shorter side as width and the longer as height keeps the window portrait even
        // when the display is landscape. For example, a reported 2340x1080 gives width 1080 and
        // height 2340, before the navigation bar is added.
        mParams.width = (displaySize.x > displaySize.y) ? displaySize.y : displaySize.x;
        mParams.height = (displaySize.x > displaySize.y) ? displaySize.x : displaySize.y;
        // Makes the window tall enough to reach under the navigation bar, which
        // FLAG_LAYOUT_NO_LIMITS allows.
        mParams.height += getNavigationBarHeight();
        mParams.format = PixelFormat.TRANSPARENT;
        mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowManager.addView(rootView, mParams);
        // Binding happens after addView, so the view is already attached when its contents and
        // video are set up.
        callerView.bindCaller(phoneNumber,this);
    }

    /**
     * Looks up the platform dimension "navigation_bar_height" by name. If the lookup throws
     * NotFoundException, a fixed 168 pixels is used instead.
     */
    private int getNavigationBarHeight() {
        final Resources resources =hostContext.getResources();
        final int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        try {
            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            return 168;
        }

    }

    @Override
    public void close() {
        try {
            if(windowManager != null && rootView != null){
                if (callerView != null) {
                    callerView.init();
                }
                windowManager.removeView(rootView);
                callerView = null;
                rootView = null;
                hostContext = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
