package com.mobile.launcher;

/**
 * Presenter of the select-launcher guide; its view's buttons do the work.
 */
public class SelectLauncherPresenter extends ViewOnlyPresenter<PermissionGuideView, LauncherApplication> {

    public SelectLauncherPresenter(BaseActivity4 activity) {
        super(activity);
    }
}
