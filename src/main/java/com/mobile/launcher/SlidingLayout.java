/*
 * Swipe-back container. It listens to touches on a chosen touch view and scrolls its parent
 * horizontally while the finger drags right. On release it either animates the parent out and
 * calls OnSlidingFinishListener, or animates it back to zero, with a Scroller stepped through
 * computeScroll. parentView and width come from onLayout, so touch handling relies on a layout
 * pass having set them.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 侧滑返回功能实现
 */
public class SlidingLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * 上一次触摸的x、y坐标
     */
    private int lastX;
    private int lastY;
    /**
     * The platform distance a finger may move before it counts as a drag; used both to start a
     * drag horizontally and to reject one vertically.
     */
    private int touchSlop;

    /**
     * 布局的实际宽度
     */
    private int width;

    /**
     * 是否正在滑动
     */
    private boolean dragging;
    /**
     * Scroller 辅助滑动
     */
    private Scroller scroller;

    /**
     * 滑动退出按下的x轴坐标
     */
    private int downX;
    private int downY;

    /**
     * 手松开后，是否滑出并通知监听器
     */
    private boolean shouldFinish;
    public interface OnSlidingFinishListener {
        public void onSlidingFinish();
    }

    private OnSlidingFinishListener slidingListener;
    private ViewGroup parentView;
    private View touchView;

    public SlidingLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener l) {
        this.slidingListener = l;
    }

    public void setTouchView(View touchView) {
        this.touchView = touchView;
        // Only this view's touches drive sliding, because the layout registers itself as its touch
        // listener.
        touchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return touchView;
    }

    /**
     * 滑动出界面
     */
    private void slideOut() {
        // With width 1080 and scrollX -400, dx is 680, so the scroll runs from -400 to -1079, one
        // pixel short of the full width, over the Scroller's default duration.
        int dx = width + parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -dx + 1, 0);
        postInvalidate();
    }

    /**
     * 滑动返回初始位置
     */
    private void slideBack() {
        int dx = parentView.getScrollX();
        // The duration equals the distance in milliseconds, so a 200 pixel offset takes 200 ms to
        // return to 0.
        scroller.startScroll(parentView.getScrollX(), 0, -dx, 0,
                Math.abs(dx));
        postInvalidate();
    }

    private boolean isTouchViewAbsListView() {
        return touchView instanceof AbsListView;
    }

    private boolean isTouchViewScrollView() {
        return touchView instanceof ScrollView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            parentView = (ViewGroup) this.getParent();
            width = this.getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getRawX();
                downY = lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int x = (int) event.getRawX();
                final int deltaX = lastX - x;
                lastX = x;

                final int y = (int) event.getRawY();
                final int deltaY = lastY - y;
                lastY = y;
                // A drag starts only when the finger has moved more than touchSlop horizontally
                // from the down point while staying within touchSlop vertically.
                if ((Math.abs(x - downX) > touchSlop)
                        && (Math.abs(y - downY) < touchSlop)) {
                    dragging = true;
                    if (isTouchViewAbsListView()) {
                        // Lists get a copied ACTION_CANCEL carrying this pointer index, so their
                        // own press and scroll handling stops once the drag begins.
                        MotionEvent motionEvent = MotionEvent.obtain(event);
                        int action = MotionEvent.ACTION_CANCEL
                                | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        motionEvent.setAction(action);
                        v.onTouchEvent(motionEvent);
                        motionEvent.recycle();
                    }
                }
                // deltaX is negative when the finger moves right: lastX 100 to x 130 gives -30, so
                // scrollBy makes scrollX more negative and the content follows the finger. Left of
                // the down point, nothing scrolls.
                if (x - downX >= 0 && dragging) {
                    parentView.scrollBy(deltaX, 0);
                    if (isTouchViewScrollView() || isTouchViewAbsListView()) {
                        // Consuming the event here stops scrollable views from also scrolling
                        // while the page is dragged.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Released past a third of the width (scrollX of -360 or less for width 1080), the
                // page slides out; otherwise it slides back.
                if (parentView.getScrollX() <= -width / 3) {
                    shouldFinish = true;
                    slideOut();
                } else {
                    slideBack();
                    shouldFinish = false;
                }
                break;
            default:
                break;
        }
        // 让ScrollView和AbsListView滚动起来
        if (isTouchViewScrollView() || isTouchViewAbsListView()) {
            // scrollview和absListview手势处理
            return v.onTouchEvent(event);
        } else {
            // 其他view组件直接消费事件
            return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // postInvalidate keeps computeScroll running each frame until the Scroller stops.
            postInvalidate();
            if (scroller.isFinished()) {
                // shouldFinish is true only after a slide-out, so the listener is not called when
                // a slide-back finishes.
                if (slidingListener != null && shouldFinish) {
                    slidingListener.onSlidingFinish();
                }
            }
        }
    }
}
