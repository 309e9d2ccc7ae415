package com.mobile.launcher;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * An invisible overlay window in a bottom corner of the screen (side 1 left, 2 right) that
 * catches slides from the edge. Once a slide passes the touch slop it reports the edge, then the
 * slide's length as a scale of the opening distance (0 to 1), and on release whether it reached
 * that distance.
 */
public class EdgeCatchView extends View {

    public interface OnEdgeSlidingListener {
        void onLeftEdgeSlide();

        void onRightEdgeSlide();

        void onSlideScale(float scale);

        void onSlideEnd(View view, boolean open);
    }

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private final int openDistance;
    private OnEdgeSlidingListener listener;
    private boolean attached;
    private int side;
    private float downX, downY, scale;
    private boolean sliding;

    public EdgeCatchView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        openDistance = DensityUtils.dpToPx(context, 160);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    public void setOnEdgeSlidingListener(OnEdgeSlidingListener listener) {
        this.listener = listener;
    }

    /**
     * @param side 1 for the bottom-left corner, 2 for the bottom-right one; x and y offset the
     *             area from that corner.
     */
    public void setCatchArea(int side, int x, int y, int width, int height) {
        this.side = side;
        params.gravity = Gravity.BOTTOM | (side == 1 ? Gravity.LEFT : Gravity.RIGHT);
        params.x = x;
        params.y = y;
        params.width = width;
        params.height = height;
    }

    public void updateLayout() {
        if (attached) {
            windowManager.updateViewLayout(this, params);
        }
    }

    public void attach() {
        if (!attached) {
            windowManager.addView(this, params);
            attached = true;
        }
    }

    public void detach() {
        if (attached) {
            windowManager.removeView(this);
            attached = false;
        }
    }

    /**
     * The side this view catches slides for.
     */
    public int getState() {
        return side;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
                if (!sliding && distance > touchSlop) {
                    sliding = true;
                    if (side == 1) listener.onLeftEdgeSlide();
                    else listener.onRightEdgeSlide();
                }
                if (sliding) {
                    scale = Math.min(1f, distance / openDistance);
                    listener.onSlideScale(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    listener.onSlideEnd(this, scale >= 1f);
                }
                break;
        }
        return true;
    }
}
