/*
 * Gives each overridden AdBaseController hook an empty body, so ad events reaching this controller
 * have no effect here. applyVisibility always returns false and createNativeView returns null.
 */
package com.mobile.launcher;

public class NoOpAdManager extends AdBaseController {

    public NoOpAdManager(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
    }

    @Override
    protected void onAdDismissed(AdEvent event) {
    }

    @Override
    protected void onAdLoadFailed(AdEvent event, int error) {
    }

    @Override
    protected void onAdShown(AdEvent event) {
    }

    @Override
    public boolean applyVisibility(boolean visible) {
        return false;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onAdImpression(AdEvent event) {
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onAdPrepared(AdEvent event) {
    }

    @Override
    protected void onAdDisplay(AdEvent event) {
    }

    @Override
    protected void onAdCompleted(AdEvent event) {
    }

    @Override
    protected AdView2 createNativeView() {
        // Callers get no view from this controller, so any use of the result must handle null.
        return null;
    }
}
