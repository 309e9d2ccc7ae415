package com.mobile.launcher;

/**
 * The auto-clean popup: it closes the running apps and shows the memory released, with the
 * AUTO_CLEAN ad. The clean notification opens it.
 */
public class CleanActivity extends BaseActivity4<AutoCleanPresenter, AutoCleanView> {

    @Override
    protected AutoCleanPresenter initPresenter() {
        return new AutoCleanPresenter(this);
    }

    @Override
    protected AutoCleanView initProxyView() {
        return new AutoCleanView(this);
    }
}
