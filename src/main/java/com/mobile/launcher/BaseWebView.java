/*
 * WebView base that passes messages up to BaseLinearLayout ancestors and then to a BaseActivity2
 * context. It swallows rapid repeat taps. It reports to optional listeners the vertical drag
 * distance when a finger lifts and the vertical position on overscroll.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

public abstract class BaseWebView extends WebView implements ResultReceiver{
	private int lastY;
	private ScrollListener scrollListener;
	private int downY;
	private ScrollDistanceListener scrollDistanceListener;
	private long lastClickTime;

	protected BaseWebView(Context context) {
		super(context);
	}

	public void propagateMessage(Message msg){
		ViewParent parent = getParent();
		while(parent instanceof View){
			if(parent instanceof BaseLinearLayout){
				((BaseLinearLayout) parent).onMessage(msg);
			}
			parent = parent.getParent();
		}
		if(getContext() instanceof BaseActivity2){
			((BaseActivity2)getContext()).subHandleMessage(msg);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// downY is stored before the tap check, so even a swallowed press sets the start
				// point for the next ACTION_UP.
				downY = (int) event.getY();
				long currentTimeMillis = System.currentTimeMillis();
				// Swallow a second tap that follows within 300 ms
				if ((currentTimeMillis - lastClickTime) < 300) {
					// The timestamp also moves forward on swallowed taps. Taps 200 ms apart are
					// therefore all swallowed after the first, because each is compared with the
					// one before it.
					lastClickTime = currentTimeMillis;
					return true;
				} else {
					lastClickTime = currentTimeMillis;
				}
				break;
			case MotionEvent.ACTION_UP:
				if(scrollDistanceListener != null){
					lastY = (int) event.getY();
					// Only the size of the move is reported. A press at y=500 lifted at y=320
					// gives 180, the same as the reverse drag.
					int distance = Math.abs(downY - lastY);
					scrollDistanceListener.onScrollDistance(distance);
				}
				break;
		}
		// Un-swallowed presses and all other actions reach the normal WebView handling.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if(scrollListener != null){
			// The listener receives the vertical position reported by the overscroll callback.
			scrollListener.onScrolled(scrollY);
		}
	}

	public void setScrollDistanceListener(ScrollDistanceListener scrollDistanceListener) {
		this.scrollDistanceListener = scrollDistanceListener;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface ScrollListener{
		void onScrolled(int y);
	}
	public interface ScrollDistanceListener{
		void onScrollDistance(int distance);
	}
}
