package com.mobile.launcher;

/**
 * Pairs the trigger controller with its gift view.
 */
public class InterstitialTriggerActivity extends BaseActivity4<InterstitialTriggerController, GiftTriggerView> {

    @Override
    protected InterstitialTriggerController initPresenter() {
        return new InterstitialTriggerController(this);
    }

    @Override
    protected GiftTriggerView initProxyView() {
        return new GiftTriggerView(this);
    }

}
