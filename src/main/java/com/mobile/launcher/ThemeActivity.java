/*
 * Theme screen activity that pairs ThemePresenter with ThemeMainView through the BaseActivity4
 * hooks.
 */
package com.mobile.launcher;

public class ThemeActivity extends BaseActivity4<ThemePresenter, ThemeMainView> {

    @Override
    protected ThemePresenter initPresenter() {
        return new ThemePresenter(this);
    }

    @Override
    protected ThemeMainView initProxyView() {
        return new ThemeMainView(this);
    }

    @Override
    protected boolean preDoOnExit(){
        // Posts the shortcut-touch message on the way out; the false result is handed back to
        // BaseActivity4.
        imContext.handleMobEmptyMessage(R.id.msg_shortcut_touch);
        return false;
    }

    @Override
    protected boolean isOrganicOrOtherChannel() {
        return false;
    }

    @Override
    protected boolean setExitBy2Click() {
        return true;
    }
}
