package com.mobile.launcher;

import android.os.Bundle;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Screen base outside the MVP pair: holds the application as imContext, receives the bus messages
 * in subHandleMessage while it lives and starts its main frame in onCreate.
 */
public abstract class BaseActivity2<A extends ModularApplication> extends HostActivity implements MessageReceiver {

    protected A imContext;

    private MessageHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imContext = (A) ModularApplication.getInstance();
        handler = new MessageHandler(this);
        imContext.registerSubHandler(handler);
        imContext.setMWindowToken(this);
        startMainFrame();
    }

    /**
     * Called once from onCreate.
     */
    protected abstract void startMainFrame();

    @Override
    protected void onResume() {
        imContext.setMWindowToken(this);
        super.onResume();
        doOnResume();
    }

    public void doOnResume() {
    }

    @Override
    protected void onPause() {
        imContext.setMWindowToken(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imContext.unregisterSubHandler(handler);
    }

    @Override
    public void subHandleMessage(Message msg) {
    }

    /**
     * Holds the activity weakly; messages are dropped once it is gone or finishing.
     */
    static class MessageHandler extends BaseSubHandler {

        private final WeakReference<BaseActivity2> activityRef;

        MessageHandler(BaseActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            BaseActivity2 activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.subHandleMessage(message);
            }
        }
    }
}
