package com.mobile.launcher;

/**
 * Presenter of the lock list screen; its page shows the title bar only.
 */
public class LockListPresenter extends ViewOnlyPresenter<LockListPage, BaseLauncherApplication> {

    public LockListPresenter(BaseActivity4 activity) {
        super(activity);
    }
}
