/*
 * A WebView base that sends a Message up the view tree. forwardMessage passes it to each
 * BaseLinearLayout ancestor, nearest first, and then to the hosting context if that context is a
 * BaseActivity2.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

public abstract class MessageWebView extends WebView implements ResultReceiver {
    
    public MessageWebView(Context context) {
        super(context);
    }

    public void forwardMessage(Message message) {
        
        ViewParent parent = getParent();
        // The walk ends at the first parent that is not a View, such as the window root, or at
        // null when the view is detached.
        while (parent instanceof View) {
            if (parent instanceof BaseLinearLayout) {
                ((BaseLinearLayout) parent).onMessage(message);
            }
            parent = parent.getParent();
        }
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).subHandleMessage(message);
        }
    }
}
