/*
 * Shows a loading screen while it asks for a splash interstitial ad, then moves to the next
 * screen. On view creation it reads the first-start flag, queues an ad-load request with a timeout
 * message, and loads the video-download ad scene. The next screen is opened by whichever comes
 * first: the interstitial-finished flush or the timeout message. A first start goes to
 * NewbieFragment, and any later start goes to VideoSitesFragment.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingFragment extends BrowserFragment {
    /**
     * Inflated layout; it is also the value returned to the fragment host.
     */
    private View loadingView;
    /**
     * Holds the download store's first-start flag, not an ad state: true sends showNextPage to the
     * newbie pages.
     */
    private boolean adReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingView = inflater.inflate(R.layout.browser_fragment_loading, container, false);
        initLoading();
        return loadingView;
    }

    private void initLoading() {
        checkAdReady();
        requestInterstitial();
        // the download function is on while its scene holds an ad
        AdEntrance.FUNCTION_VIDEO_DOWNLOAD.getScene().load(false);
    }

    private void checkAdReady() {
        // Read once per view creation, so toggling first-start later has no effect until the view
        // is rebuilt.
        adReady = browserModule.getDownloadStore().isFirstStart();
    }

    private void showNextPage() {
        // Cancels the pending timeout so a later arrival of it does not replace the fragment a
        // second time.
        removeMessage(R.id.msg_view_wait_time_out);
        // Both guards skip the transaction when there is no live activity to commit it on.
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (adReady) {
            ft.replace(R.id.main_container, new NewbieFragment());
        } else {
            VideoSitesFragment videoSites = new VideoSitesFragment();
            ft.replace(R.id.main_container, videoSites);
            // Marks the sites screen as primary navigation so back presses route to it first.
            ft.setPrimaryNavigationFragment(videoSites);
        }
        // Allowed after state is saved, so a late timeout does not throw; the transaction may then
        // be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void flushView(int flag) {
        if (flag == R.id.flush_finish_interstitial) {
            showNextPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages so neither handler runs against a destroyed view.
        removeMessage(R.id.msg_wait_for_ad_init_done);
        removeMessage(R.id.msg_view_wait_time_out);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_wait_for_ad_init_done) {
            requestInterstitial();
        } else if (msg.what == R.id.msg_view_wait_time_out) {
            showNextPage();
        }
    }

    private void requestInterstitial() {
        sendMessage(R.id.msg_load_interstitial_advert, AdEntrance.BROWSER_SPLASH.getKey());
        // Queues the timeout with 10000L, so showNextPage still runs if no interstitial finish
        // ever arrives.
        sendMessage(R.id.msg_view_wait_time_out, 10000L);
    }

    @Override
    public boolean shouldKeepAlive() {
        return false;
    }
}
