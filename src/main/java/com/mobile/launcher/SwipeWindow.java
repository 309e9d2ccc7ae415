package com.mobile.launcher;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The full-screen overlay window of the swipe panel: the dimmed background, the angle layout
 * with its ad container (a SwipeLayout) and the two editors. Tapping the background closes the
 * panel.
 */
public class SwipeWindow {
    private final WindowManager windowManager;
    private final FrameLayout root;
    private final SwipeLayout swipeLayout;
    private final EditDialogLayout editFavoriteLayout;
    private final EditDialogLayout editToolsLayout;
    private final View background;
    private boolean attached;
    private int side = 1;

    public SwipeWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        root = new FrameLayout(context);
        swipeLayout = new SwipeLayout(context);
        editFavoriteLayout = new EditDialogLayout(context, false);
        editToolsLayout = new EditDialogLayout(context, true);
        root.addView(swipeLayout);
        root.addView(editFavoriteLayout);
        root.addView(editToolsLayout);
        background = swipeLayout.findViewById(R.id.swipe_background);
        background.setOnClickListener(v -> getAngleLayout().close());
        getAngleLayout().window = this;
    }

    public AngleLayout getAngleLayout() {
        return swipeLayout.getAngleLayout();
    }

    public EditDialogLayout getEditFavoriteLayout() {
        return editFavoriteLayout;
    }

    public EditDialogLayout getEditToolsLayout() {
        return editToolsLayout;
    }

    /**
     * Puts the view in the panel's ad container, in place of the one there.
     */
    public void attachView(View view) {
        ViewUtils.removeFromParent(view);
        swipeLayout.getAdContainer().removeAllViews();
        swipeLayout.getAdContainer().addView(view);
    }

    /**
     * The window is up and the panel at least partly open.
     */
    public boolean isShowing() {
        return attached && getAngleLayout().getAngleLayoutScale() > 0;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * A slide drives the panel unless an editor is open.
     */
    public boolean isSlideEnabled() {
        return editFavoriteLayout.getVisibility() != View.VISIBLE && editToolsLayout.getVisibility() != View.VISIBLE;
    }

    public void showLeft() {
        show(1);
    }

    public void showRight() {
        show(2);
    }

    /**
     * Puts the window up with the panel closed in the corner of the side, unless it is up.
     */
    private void show(int side) {
        this.side = side;
        getAngleLayout().setSide(side);
        if (attached) return;
        getAngleLayout().setAngleLayoutScale(0);
        setSwipeBackgroundViewAlpha(0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowManager.addView(root, params);
        attached = true;
    }

    public void showNow() {
        getAngleLayout().openAnimated();
    }

    /**
     * Takes the window down and ends the swipe.
     */
    public void dismiss() {
        if (!attached) return;
        hideEditFavoriteLayout();
        hideEditToolsLayout();
        windowManager.removeView(root);
        attached = false;
        getAngleLayout().setAngleLayoutScale(0);
        SwipeManager.getInstance().onSwipeEnd(side);
    }

    public void setSwipeBackgroundViewAlpha(float alpha) {
        background.setAlpha(alpha);
    }

    public void hideEditFavoriteLayout() {
        editFavoriteLayout.setVisibility(View.GONE);
    }

    public void hideEditToolsLayout() {
        editToolsLayout.setVisibility(View.GONE);
    }
}
