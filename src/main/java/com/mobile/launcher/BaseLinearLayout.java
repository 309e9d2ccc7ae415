/*
 * Vertical LinearLayout base that holds the application singleton and offers two ways to pass
 * messages. propagateMessage delivers a message synchronously to every BaseLinearLayout ancestor
 * and then to a MessageReceiver context. The send and cancel methods use a lazily created handler
 * that later delivers messages to this view's own onMessage. The handler keeps only a weak
 * reference to the view.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public abstract class BaseLinearLayout<A extends ModularApplication> extends LinearLayout{

	public static final String TAG = "xs";
	private WeakHandler handler;

    protected A application;

	public BaseLinearLayout(Context context) {
		super(context);
		init();
	}
	
	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		// The layout editor skips setup, so application stays null there.
		if (isInEditMode()) {
			return;
		}

		this.setOrientation(LinearLayout.VERTICAL);

        // The cast is unchecked. A wrong application type fails only where the field is used as A.
        this.application = (A) ModularApplication.getInstance();

	}
	
	public void inflateLayout(int layoutRes){
		LayoutInflater.from(getContext()).inflate(layoutRes, this);
	}
	
	public void propagateMessage(Message msg){
		ViewParent parent = getParent();
		// The walk stops at the first parent that is not a View, such as the view root. Ancestors
		// are notified nearest first.
		while(parent instanceof View){
			if(parent instanceof BaseLinearLayout){
				((BaseLinearLayout) parent).onMessage(msg);
			}
			parent = parent.getParent();
		}
		if(getContext() instanceof MessageReceiver){
			((MessageReceiver)getContext()).subHandleMessage(msg);
		}
	}
	
	public void sendMessage(Message msg) {
		if(handler==null){
			handler = new WeakHandler(this);
		}
		handler.sendMessage(msg);
	}
	
	public void sendEmptyMessage(int what){
		if(handler==null){
			handler = new WeakHandler(this);
		}
		handler.sendEmptyMessage(what);
	}
	
	/**
	 * Calling cancelMessage first makes sure the handler exists. It also removes queued copies, so
	 * at most one delayed message per what is pending.
	 */
	public void sendDelayedMessage(int what,long delayMillis){
		cancelMessage(what);
		handler.sendEmptyMessageDelayed(what, delayMillis);
	}
	
	public void cancelMessage(int what) {
		if(handler==null){
			handler = new WeakHandler(this);
		}
		handler.removeMessages(what);
	}
	
	
	public void onMessage(Message msg){
		
	}
	
	public void flushView(int flag){
		
	}
	
	/**
	 * Static, with a weak owner, so queued messages do not keep a discarded layout alive. Messages
	 * that arrive after the layout is collected are dropped. The handler binds to the looper of
	 * the thread that first created it.
	 */
	static class WeakHandler extends Handler {
	    private final WeakReference<BaseLinearLayout> owner;
	    public WeakHandler(BaseLinearLayout linearLayout) {
	        owner = new WeakReference<BaseLinearLayout>(linearLayout);
	    }

	    @Override
	    public void handleMessage(Message msg) {
	       BaseLinearLayout layout = owner.get();
	       if (layout != null) {
	    	   layout.onMessage(msg);
		   }
	    }

	}
}
