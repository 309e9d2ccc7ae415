package com.mobile.launcher;

/**
 * Presenter of the own-pattern check; SelfUnlockPage does the checking.
 */
public class SelfUnlockPresenter extends ViewOnlyPresenter<SelfUnlockPage, BaseLauncherApplication> {

    public SelfUnlockPresenter(BaseActivity4 activity) {
        super(activity);
    }
}
