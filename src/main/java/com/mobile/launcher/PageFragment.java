package com.mobile.launcher;

import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Fragment base: holds the application (as app and host), receives the bus messages in
 * handleMessage while it is created, and posts delayed messages to itself.
 */
public class PageFragment<A extends ModularApplication> extends BaseFragment {

    protected A app = (A) ModularApplication.getInstance();
    protected A host = app;

    private final MessageHandler handler = new MessageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.registerSubHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.unregisterSubHandler(handler);
    }

    public void handleMessage(Message msg) {
    }

    /**
     * Posts the message on the application bus.
     */
    public void dispatchMessage(Message msg) {
        app.handleMobMessage(msg);
    }

    protected void sendEmptyMessage(int what) {
        app.handleMobEmptyMessage(what);
    }

    /**
     * Delivered to this fragment's handleMessage after the delay; sending again restarts it.
     */
    public void sendDelayedMessage(int what, long delayMillis) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    static class MessageHandler extends BaseSubHandler {

        private final WeakReference<PageFragment> fragmentRef;

        MessageHandler(PageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PageFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }
}
