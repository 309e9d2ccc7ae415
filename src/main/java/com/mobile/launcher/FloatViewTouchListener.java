/*
 * Lets the user drag the floating skin vertically by writing straight into FloatWindowView's
 * shared lastTouchY and layoutParams. A release always starts the slide-out, and a drag needs a
 * preceding ACTION_DOWN so lastTouchY is current.
 */
package com.mobile.launcher;

import android.view.MotionEvent;
import android.view.View;

class FloatViewTouchListener implements View.OnTouchListener {
    final FloatWindowView floatView;

    FloatViewTouchListener(FloatWindowView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits from the action code before the comparison.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                floatView.lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 滑动离开屏幕动画
                floatView.slideOut(floatView.animationView);
                break;

            case MotionEvent.ACTION_MOVE:
                // The margin moves by the delta since the last event. For example, going from
                // lastTouchY 500 to raw Y 520 adds 20 to topMargin, but never past maxTopMargin.
                int dy = (int) event.getRawY() - floatView.lastTouchY;
                floatView.layoutParams.topMargin += dy;
                if (floatView.layoutParams.topMargin > floatView.maxTopMargin) {// 不允许皮肤窗口过底
                    floatView.layoutParams.topMargin = floatView.maxTopMargin;
                }
                floatView.animationView.setLayoutParams(floatView.layoutParams);
                floatView.lastTouchY = (int) event.getRawY();
                break;
        }
        return true;
    }
}
