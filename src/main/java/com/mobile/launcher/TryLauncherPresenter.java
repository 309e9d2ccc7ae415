package com.mobile.launcher;

/**
 * Presenter of the try-launcher guide; its view opens the chooser itself.
 */
public class TryLauncherPresenter extends ViewOnlyPresenter<HintView, LauncherApplication> {

    public TryLauncherPresenter(BaseActivity4 activity) {
        super(activity);
    }
}
