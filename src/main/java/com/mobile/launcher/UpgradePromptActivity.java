package com.mobile.launcher;

/**
 * Hosts the upgrade prompt; the target of action com.mobile.launcher.action.offer.
 */
public class UpgradePromptActivity extends BaseActivity4 {

    @Override
    protected RamBoostListener initPresenter() {
        return new RamBoostListener(this);
    }

    @Override
    protected UpgradePromptView initProxyView() {
        return new UpgradePromptView(this);
    }
}
