/*
 * Abstract base for item binders that create and bind RecyclerView holders for CodedValue items.
 * Its helpers turn UI events into Messages that climb the view tree. Each BaseLinearLayout
 * ancestor receives the message in turn, and then the hosting BaseActivity2 receives it.
 */
package com.mobile.launcher;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基类适配器
 */
public abstract class BaseVideoAdapter {

    protected ModularApplication host = ModularApplication.getInstance();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(final RecyclerView.ViewHolder holder, CodedValue item);

    protected void sendMessage(View v, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        dispatchMessage(v, msg);
    }

    protected void dispatchMessage(View v, Message msg) {
        ViewParent viewParent = v.getParent();
        // The walk ends at the first parent that is not a View, so every View ancestor between the
        // item and the root is offered the message.
        while (viewParent instanceof View) {
            if (viewParent instanceof BaseLinearLayout) {
                ((BaseLinearLayout) viewParent).onMessage(msg);
            }
            viewParent = viewParent.getParent();
        }

        // The message object is shared with each onMessage call, so a layout that sets arg1 to
        // this id stops it from reaching the activity.
        if (msg.arg1 == AppResources.IdRes.msg_mob_message_end) {
            return;
        }

        if (v.getContext() instanceof BaseActivity2) {
            ((BaseActivity2) v.getContext()).subHandleMessage(msg);
        }
    }
}
