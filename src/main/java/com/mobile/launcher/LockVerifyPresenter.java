package com.mobile.launcher;

/**
 * Presenter of the old-pattern check before a new pattern; LockVerifyPage does the checking.
 */
public class LockVerifyPresenter extends ViewOnlyPresenter<LockVerifyPage, BaseLauncherApplication> {

    public LockVerifyPresenter(BaseActivity4 activity) {
        super(activity);
    }
}
