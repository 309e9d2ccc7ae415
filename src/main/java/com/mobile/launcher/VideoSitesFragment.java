/*
 * Runs the home screen: a four-column grid of video sites, favorites and ad items, with a toolbar
 * and an add-favorite button. A deep link in the launching intent opens a web page directly. Most
 * behavior is message driven: download status messages redraw the toolbar, refresh and compare
 * messages reload the list, and the ad-loaded message wraps the scene's ad view for the list.
 * Before a web page opens, an interstitial dialog is shown until a finish flush or a timeout. The
 * page then opens as VideoWebFragment, added over this hidden fragment on the back stack. Add and
 * delete results come back through receiveResult.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class VideoSitesFragment extends BrowserFragment implements ResultReceiver {
    private HomeToolbar navBar;
    private ViewGroup overlayContainer;
    private RecyclerView siteList;
    private View addFavorButton;
    private ListStateViewSwitcher siteLoader;

    private MixedListAdapter siteController;
    private MultiTypeAdapter siteAdapter;

    /**
     * Counts resumes only up to one, so the overlay-permission dialog message is sent on the first
     * resume of this instance only.
     */
    private int resumeCount = 0;
    /**
     * Kept between calls so a shown dialog is reused; cleared on dismissal.
     */
    private InterstitialDialog dialog;
    /**
     * Target URL waiting behind the interstitial; if it is still empty at finish, openWebPage
     * returns without action.
     */
    private String webUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.browser_fragment_video_site, container, false);
        navBar = new HomeToolbar(getActivity());
        navBar.setId(R.id.nav_bar);
        ViewUtils.replaceView(root.findViewById(R.id.nav_bar), navBar);

        siteList = (RecyclerView) root.findViewById(R.id.vsb_main);
        addFavorButton = root.findViewById(R.id.btn_add_favor);

        initViews();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is refreshed before any deep link is handled, so it is loading when a web page
        // covers it.
        siteController.refresh();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                if ("https".equals(scheme)) {
                    // 打开web页面
                    String url = data.toString();
                    // The whole https URI is passed as the url, with no keyword.
                    openWebPage(null, url);
                } else if ("keyword".equals(scheme)) {
                    // 通过keyword打开web页面
                    String authority = data.getAuthority();
                    String path = data.getPath();
                    String url = authority + path;
                    openWebPage(url, null);
                }

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCount == 0) {
            resumeCount++;
            sendEmptyMessage(R.id.msg_show_overlay_permission_dialog);
        }
        // Puts focus on the add-favorite button on each resume.
        addFavorButton.requestFocus();
        navBar.flushView(0);
    }

    public void reloadSites() {
        navBar.flushView(0);
    }

    private void initViews() {
        bindFavorClick();
        setupSiteList();
    }

    private void onAddFavorClick(View view) {
        openAddFavor();
    }

    private void bindFavorClick() {
        addFavorButton.setOnClickListener(this::onAddFavorClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sites ad scene, which setupSiteList and the refresh message load.
        AdEntrance.BROWSER_VIDEO_BROWSER_SITES.getScene().destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the interstitial timeout and closes the dialog so neither acts after the view is
        // gone.
        removeMessage(R.id.msg_view_wait_time_out);
        dismissInterstitial();
    }

    private void setupSiteList() {
        ViewGroup.LayoutParams frame = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams nav = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nav.width = DensityUtils.getScreenWidth(host);
        nav.height = frame.width * 5 / 17;

        overlayContainer = new FrameLayout(host);
        overlayContainer.setLayoutParams(frame);
        overlayContainer.setVisibility(View.GONE);
        // Padding is converted from dp, 10 horizontal and 2 vertical, so it scales with screen
        // density.
        int paddingH = DensityUtils.dp2px(host, 10.0f), paddingV = DensityUtils.dp2px(host, 2.0f);
        overlayContainer.setPadding(paddingH, paddingV, paddingH, paddingV);

        VideoSiteAdapter normalAdapter = new VideoSiteAdapter();
        PrivacySiteAdapter privacyAdapter = new PrivacySiteAdapter();
        AddFavorItemBinder addFavorItemBinder = new AddFavorItemBinder();
        AdItemBinder adItemBinder = new AdItemBinder();

        // A single diff callback is shared by the adapter and the list controller so both compare
        // items the same way.
        ItemDiffCallback itemDiffCallback = new ItemDiffCallback();
        // view type -> item binder
        Map<Integer, BaseVideoAdapter> pool = new HashMap<>();
        pool.put(3, normalAdapter);
        pool.put(5, privacyAdapter);
        pool.put(4, addFavorItemBinder);
        pool.put(2, adItemBinder);

        siteAdapter = new MultiTypeAdapter(pool, itemDiffCallback);
        GridLayoutManager layoutManager = new GridLayoutManager(host, 4);
        // The lookup gets the same 4 as the grid, so the adapter can size items, such as a
        // full-width one, against it.
        layoutManager.setSpanSizeLookup(new SpanSizeLookup2(4, siteAdapter));
        siteList.setLayoutManager(layoutManager);
        siteList.setItemAnimator(new DefaultItemAnimator());
        siteList.setHasFixedSize(true);
        siteList.setAdapter(siteAdapter);

        EmptyVideoViewFactory factory = new EmptyVideoViewFactory(host);
        siteLoader = new ListStateViewSwitcher(factory, siteList);
        // The controller owns reloads and compares, and shows the factory's state views through
        // siteLoader when there is nothing to list.
        siteController = new MixedListAdapter(siteAdapter, siteLoader, itemDiffCallback);

        try {
            // Destroying before loading makes each view creation start a fresh scene load; a
            // failure is printed and swallowed so setup still finishes.
            AdEntrance.BROWSER_VIDEO_BROWSER_SITES.getScene().destroy();
            AdEntrance.BROWSER_VIDEO_BROWSER_SITES.getScene().load(false);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void openAddFavor() {
        // Does nothing while hidden, i.e. while a web page fragment covers this one.
        if (!isHidden()) {
            // Passes this fragment as the receiver, so the outcome arrives in receiveResult.
            new BookmarkPresenter(host, null).addCurrentPage(this);
        }
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException actionException, Object obj) {
        // Status 0 gives the success path and 2 the failure path; other statuses do nothing.
        // SimpleTaskMark results also forward add-site messages to the host, BasicTaskMark
        // results, used by delete, only toast.
        if (taskMark instanceof SimpleTaskMark) {
            Message message = Message.obtain();
            switch (taskMark.getTaskStatus()) {
                case 0:
                    siteController.onAction(R.id.msg_browser_compare);
                    message.what = R.id.msg_add_site_success;
                    // The host is told of the new site; its handling can lead back to the
                    // add-site-success branch in handleMessage.
                    this.host.handleMobMessage(message);
                    DeviceUtils.hideSoftInput(this.host, getActivity().findViewById(R.id.et_search));
                    ToastHelper.showShortToast(this.host, ResourceUtil.getString(this.host, R.string.browser_common_success));
                    break;
                case 2:
                    message.what = R.id.msg_add_site_failed;
                    this.host.handleMobMessage(message);
                    ToastHelper.showShortToast(this.host, ResourceUtil.getString(this.host, R.string.browser_common_failed));
                default:
                    break;
            }
        } else if (taskMark instanceof BasicTaskMark) {
            switch (taskMark.getTaskStatus()) {
                case 0:
                    siteController.onAction(R.id.msg_browser_compare);
                    DeviceUtils.hideSoftInput(this.host, getActivity().findViewById(R.id.et_search));
                    ToastHelper.showShortToast(this.host, ResourceUtil.getString(this.host, R.string.browser_common_success));
                    break;
                case 2:
                    ToastHelper.showShortToast(this.host, ResourceUtil.getString(this.host, R.string.browser_common_failed));
                default:
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first; the branches below add to it.
        super.handleMessage(msg);
        if (msg.what == R.id.msg_video_download_status_fail) {
            reloadSites();
            ToastHelper.showDownloadError(host, msg.arg2);
        }

        if (msg.what == R.id.msg_video_download_status_start
                || msg.what == R.id.msg_video_download_status_complete
                || msg.what == R.id.msg_video_download_status_pause
                || msg.what == R.id.msg_video_download_status_cancel
                || msg.what == R.id.msg_video_download_status_retry
                || msg.what == R.id.msg_video_download_status_later
                || msg.what == R.id.msg_video_download_status_need_sdcard
                || msg.what == R.id.msg_action_video_download_delete
                || msg.what == R.id.msg_action_video_download_service_over
                || msg.what == R.id.msg_action_video_download_file_attributes_error) {
            // Each of these download events only redraws the toolbar state.
            reloadSites();
        }
        if (msg.what == R.id.msg_add_site_success) {
            siteList.getAdapter().notifyDataSetChanged();
            DeviceUtils.hideSoftInput(host, getActivity().findViewById(R.id.et_search));
        }
        if (msg.what == R.id.msg_browser_item_update) {
            siteList.getAdapter().notifyItemChanged(msg.arg1);
        }
        if (msg.what == R.id.msg_add_site_failed || msg.what == R.id.msg_ad_common_scene_loaded) {
            // Failed adds and loaded ads both rebuild the ad holder, then compare the list so the
            // ad item shows.
            android.view.View adView = AdEntrance.BROWSER_VIDEO_BROWSER_SITES.getScene().getAdView();
            if (adView != null) {
                FrameLayout imageContainer = new FrameLayout(getActivity());
                // the scene hands out the same view on each load: it leaves the old holder first
                ViewUtils.removeFromParent(adView);
                imageContainer.addView(adView, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                AdHolder holder = new AdHolder(imageContainer);
                // The holder is stored in the file store, where the list's ad binder can pick it
                // up.
                browserModule.getFileStore().setVideoSettings(holder);
            }
            siteController.onAction(R.id.msg_browser_compare);
            // Sets the end marker in arg1 after handling.
            msg.arg1 = R.id.msg_mob_message_end;
        }
        if (msg.what == R.id.msg_refresh_video_sites) {
            siteController.reload();
            navBar.flushView(0);
            // Reloads the ad scene after the list; the overlay-permission request goes to the host
            // only when video download is on.
            AdEntrance.BROWSER_VIDEO_BROWSER_SITES.getScene().load(false);
            if (browserModule.isVideoDownloadEnabled())
                host.handleMobEmptyMessage(R.id.msg_show_overlay_permission_dialog);
            msg.arg1 = R.id.msg_mob_message_end;
        }
        if (msg.what == R.id.msg_flush_video_site) {
            siteController.onAction(R.id.msg_browser_compare);
        }
        if (msg.what == R.id.msg_show_interstitial_loading) {
            // msg.obj must be a String; it is held until the interstitial finishes.
            webUrl = (String) msg.obj;
            showInterstitial();
            msg.arg1 = R.id.msg_mob_message_end;
        }
        if (msg.what == R.id.msg_delete_favorite_site) {
            confirmDelete((VideoSiteItem) msg.obj);
        }
        if (msg.what == R.id.msg_show_web_page) {
            openWebPage(null, (String) msg.obj);
        }
        if (msg.what == R.id.msg_view_wait_time_out) {
            // A timeout is treated the same as the interstitial finishing.
            flushView(R.id.flush_finish_interstitial);
        }
        if (msg.what == R.id.msg_add_favor_site) {
            openAddFavor();
        }
        if (msg.what == R.id.msg_video_bottom_toolbar_download) {
            BrowserLauncher.launchBrowserActivity();
        }

        if (msg.what == R.id.msg_video_web_edit_action) {
            String url = (String) msg.obj;
            openWebPage(url, null);
        }
        if (msg.what == R.id.msg_video_bottom_toolbar_collect) {
            openAddFavor();
        }

        if (msg.what == R.id.msg_web_page_weather_success) {
            final DetailedWeather info = browserModule.getFileStore().getConfig();
            Log.e("js-handle", info.getValue2() + ":::" + info.getValue1());
        }

    }

    private void showInterstitial() {
        if (dialog == null) {
            dialog = new InterstitialDialog(getActivity());
        }
        dialog.show();
        // Whichever arrives first, the finish flush or this 11000L timeout, opens webUrl;
        // flushView cancels the other.
        sendMessage(R.id.msg_view_wait_time_out, 11000L);
        sendMessage(R.id.msg_load_interstitial_advert, AdEntrance.BROWSER_WEB_SITE_PAGE.getKey());
    }

    @Override
    public void flushView(int flag) {
        if (flag == R.id.flush_finish_interstitial) {
            dismissInterstitial();
            // Removing the timeout keeps the page from being opened a second time.
            removeMessage(R.id.msg_view_wait_time_out);
            openWebPage(null, webUrl);
        }
    }

    private void openWebPage(String keyword, String url) {
        // Needs a keyword or a url; with both empty nothing opens.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(keyword)) {
            return;
        }
        // Runs only inside HostActivity, whose fragment manager owns main_container.
        if (HostActivity.class.isAssignableFrom(getActivity().getClass())) {
            FragmentTransaction ft = ((HostActivity) getContext()).getSupportFragmentManager().beginTransaction();
            // Hiding rather than replacing keeps this fragment and its list, so popping the back
            // stack shows it again.
            ft.hide(this);
            ft.add(R.id.main_container, VideoWebFragment.newInstance(keyword, url), VideoWebFragment.class.getSimpleName());
            ft.addToBackStack(VideoWebFragment.class.getSimpleName());
            ft.commit();
        }
    }

    private void dismissInterstitial() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulled after dismissal so the next interstitial builds a new dialog.
            dialog = null;
        }
    }

    private void confirmDelete(final VideoSiteItem item) {
        // The confirm dialog is built on the host's window token rather than on the activity.
        final ConfirmDialog2 dialog = new ConfirmDialog2(host.getMWindowToken());
        dialog.setTitle(ResourceUtil.getString(getActivity(), R.string.browser_delete_video_site_title));
        dialog.setMessage(ResourceUtil.getString(getActivity(), R.string.browser_delete_video_site_tip));
        dialog.setOnConfirmListener(view -> onDeleteConfirmed(item, dialog, view));
        dialog.setOnCancelListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    private void onDeleteConfirmed(VideoSiteItem item, ConfirmDialog2 dialog, View view) {
        // Native sites cannot be deleted and only get a toast; others are removed with
        // receiveResult as the callback. The dialog closes in both cases.
        if (item.getSourceType() == VideoSiteItem.SOURCE_TYPE_NATIVE) {
            ToastHelper.showShortToast(view.getContext(), ResourceUtil.getString(view.getContext(), R.string.browser_Not_Delete_Video_Site_Tip));
        } else {
            BasicTaskMark task = browserModule.getVideoTaskManager().newBasicMark();
            browserModule.getDownloadDispatcher().removeFavor(this::receiveResult, task, item);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(ConfirmDialog2 dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public boolean shouldKeepAlive() {
        // Reports that this fragment should not be kept alive.
        return false;
    }


}
