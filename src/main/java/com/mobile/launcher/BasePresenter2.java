/*
 * Base presenter bound to one BaseActivity4 and one view. attachView supplies the view and the
 * application singleton, and detachView releases them. Subclasses implement the lifecycle and
 * result callbacks that the activity forwards.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

public abstract class BasePresenter2<V extends BaseCustomView, A extends ModularApplication> {

    protected BaseActivity4 activity;
    private BaseActivity4 hostActivity;
    public V view;
    protected A appManager;
    /** The same application as appManager, under the name the preview presenters use. */
    protected A application;

    public BasePresenter2(BaseActivity4 activity) {
        hostActivity = activity;
        // Both fields refer to the same activity.
        this.activity = this.hostActivity;
    }

    public void attachView(V view) {
        this.view = view;
        // An unchecked cast: the singleton must really be of type A, or a later use fails with
        // ClassCastException.
        this.appManager = (A) ModularApplication.getInstance();
        this.application = appManager;
    }

    /**
     * Clears the view, appManager and both activity fields, but leaves application set;
     * getHostActivity returns null after this call.
     */
    public void detachView() {
        this.view = null;
        this.appManager = null;
        this.hostActivity = null;
        this.activity = null;
    }

    public BaseActivity4 getHostActivity() {
        return hostActivity;
    }

    public String getString(int stringId, Object... args) {
        return ResourceUtil.getString(getHostActivity(), stringId, args);
    }

    public abstract void onCreate();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void handleMessage(Message message);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onBackPressed();

    public abstract void receiveResult(TaskMark taskMark, ActionException actionException, Object obj);
}
