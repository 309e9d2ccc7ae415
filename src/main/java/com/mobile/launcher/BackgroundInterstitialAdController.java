package com.mobile.launcher;

/**
 * The full-screen ad shown while the app goes to the background (AdSceneHelper.showBackground).
 */
public class BackgroundInterstitialAdController extends InterstitialAdController {

    public BackgroundInterstitialAdController(ModularApplication application, AdEntrance entrance) {
        super(application, entrance);
    }

    /**
     * Closes the background ad; true if it was on screen.
     */
    public boolean destroyAd() {
        boolean wasShowing = showing;
        close();
        return wasShowing;
    }

    /**
     * Shows the held ad; the SDK opens its own full-screen activity for it.
     */
    public void launchSubActivity() {
        show();
    }
}
