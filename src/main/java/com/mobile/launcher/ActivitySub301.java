package com.mobile.launcher;

import android.os.Message;

import androidx.fragment.app.Fragment;

/**
 * The browser: LoadingFragment in main_container, then the newbie guide or the site grid. It
 * answers the fragments' interstitial requests: a full-screen scene's ad shows once loaded, and
 * the shown fragments hear when it is over, or at once when there is none to load.
 */
public class ActivitySub301 extends BrowserActivity {

    private AdEntrance pendingAd;

    @Override
    protected void startMainFrame() {
        setContentView(R.layout.browser_activity_main);
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new LoadingFragment()).commit();
        }
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        if (msg.what == R.id.msg_load_interstitial_advert) {
            pendingAd = AdEntrance.fromKey((String) msg.obj);
            AdBaseController scene = pendingAd.getScene();
            if (!(scene instanceof InterstitialAdController) || !scene.load(false)) {
                finishInterstitial();
            }
        } else if (pendingAd != null && pendingAd.getKey().equals(msg.obj)) {
            if (msg.what == R.id.msg_ad_interstitial_loaded && !pendingAd.getScene().show()
                    || msg.what == R.id.msg_ad_interstitial_closed || msg.what == R.id.msg_ad_interstitial_failed) {
                finishInterstitial();
            }
        }
    }

    private void finishInterstitial() {
        pendingAd = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                ((BaseFragment) fragment).flushView(R.id.flush_finish_interstitial);
            }
        }
    }

    /**
     * Back goes to the shown fragment first (a web page steps back in its history).
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrowserFragment && fragment.isAdded() && !fragment.isHidden()
                    && ((BrowserFragment) fragment).shouldKeepAlive()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
