/*
 * Lists download tasks with ad rows mixed in, and turns row events, which arrive as messages, into
 * playback, download control and delete or cancel dialogs. init takes the task DAO and the M3u8
 * tracker from browserModule, then setupAdapter builds the list and a LocalVideoListAdapter
 * presenter. Two task classes are handled. A VideoDownloadItem is driven through the module's
 * VideoDownloadManager by its id, and a WebVideoTask through request methods on browserModule.
 * Reloads come back through flushView, which picks how the presenter refreshes.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BrowserListView extends BaseBrowserView {

    private LocalVideoListAdapter presenter;
    private RecyclerView recyclerView;
    private VideoDownloadDao taskRepository;
    private M3u8ItemDao urlRepository;
    private MultiTypeAdapter adapter;

    public BrowserListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Guarding on existing children keeps a second init from inflating again and replacing the
        // adapter.
        if (getChildCount() > 0) {
            return;
        }
        // This needs browserModule, which BaseBrowserView sets only outside edit mode.
        taskRepository = browserModule.getVideoStatusDao();
        urlRepository = browserModule.getM3u8Tracker();
        inflateLayout(AppResources.LayoutRes.browser_privacy_site);
        recyclerView = (RecyclerView) findViewById(AppResources.IdRes.recycler_view_list);
        setupAdapter();
    }

    private void setupAdapter() {
        DownloadItemAdapter downloadBinder = new DownloadItemAdapter();
        AdItemBinder adBinder = new AdItemBinder();

        // Items get a binder only if they carry type key 1 (download rows) or 2 (ad rows).
        Map<Integer, BaseVideoAdapter> binderMap = new HashMap<>();
        binderMap.put(1, downloadBinder);
        binderMap.put(2, adBinder);

        ItemDiffCallback diffCallback = new ItemDiffCallback();
        adapter = new MultiTypeAdapter(binderMap, diffCallback);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(application, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        DefaultContentViewFactory contentViewFactory = new DefaultContentViewFactory(application);
        ListStateViewSwitcher viewSwitcher = new ListStateViewSwitcher(contentViewFactory,
            recyclerView);

        presenter = new LocalVideoListAdapter(adapter, viewSwitcher, diffCallback);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == AppResources.IdRes.msg_play_video) {
            String videoPath = (String) msg.obj;
            playVideo(videoPath);
            // After the play request, arg1 is set to msg_mob_message_end on the same Message,
            // where the sender can read it back.
            msg.arg1 = AppResources.IdRes.msg_mob_message_end;
        }
        if (msg.what == AppResources.IdRes.msg_download_show_delete_dialog) {
            Downloadable task = (Downloadable) msg.obj;
            showCancelDialog(task);
        }
        if (msg.what == AppResources.IdRes.msg_download_handle_download) {
            Downloadable task = (Downloadable) msg.obj;
            handleDownloadAction(task);
        }
    }

    private void handleDownloadAction(Downloadable task) {
        // Without write-storage permission, a request to show the permission dialog goes upward
        // and the tap does nothing else.
        if (!PermissionHelper.hasPermissions(application.getMWindowToken(),
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Message storageMsg = Message.obtain();
            storageMsg.what = AppResources.IdRes.msg_show_storage_permission_dialog;
            propagateMessage(storageMsg);
            return;
        }
        
        // Every state except 4 needs the network, so those taps stop with a toast when offline.
        // State 4 goes through offline, because the resume handlers only play the saved file in
        // that state.
        if (task.getState() != 4) {
            if (!NetworkInfoHelper.isNetworkAvailable((Context) application)) {
                ToastHelper.showLongToast(application,
                    ResourceUtil.getString(application, AppResources.StringRes.browser_network_dis_conneted_tip));
                return;
            }
        }
        
        // A task of neither class is ignored.
        if (task instanceof VideoDownloadItem) {
            resumeVideoTask((VideoDownloadItem) task);
        } else if (task instanceof WebVideoTask) {
            resumeSiteTask((WebVideoTask) task);
        }
    }

    private void playVideo(String videoPath) {
        File videoFile = new File(videoPath);
        try {
            Uri videoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                videoUri = FileProvider.getUriForFile(application,
                    application.getPackageName() + ".fileprovider", videoFile);
            } else {
                videoUri = Uri.fromFile(videoFile);
            }
            Intent playIntent = new Intent(application, ActivitySub303.class);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving player open the content URI.
            playIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            playIntent.setDataAndType(videoUri, "video/*");
            BrowserLauncher.startIntentSafely(playIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCancelDialog(Downloadable task) {
        int titleRes = AppResources.StringRes.browser_cancel_download_title;
        int tipRes = AppResources.StringRes.browser_cancel_download_tip;
        
        // The dialog defaults to the cancel-download texts. A task in state 4 switches to the
        // delete-video texts.
        if (task.getState() == 4) {
            titleRes = AppResources.StringRes.browser_delete_video_title;
            tipRes = AppResources.StringRes.browser_delete_video_tip;
        }
        
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
        confirmDialog.setTitle(titleRes);
        confirmDialog.setMessage(tipRes);
        // Confirm dispatches by task class and then dismisses the dialog in every case.
        confirmDialog.setConfirmListener(v -> {
            if (task instanceof VideoDownloadItem) {
                handleVideoTask((VideoDownloadItem) task);
            } else if (task instanceof WebVideoTask) {
                handleSiteTask((WebVideoTask) task);
            }
            confirmDialog.dismiss();
        });
        confirmDialog.setCancelListener(v -> confirmDialog.dismiss());
        confirmDialog.show();
    }

    private void showInvalidAddressDialog(Downloadable task) {
        int messageRes = AppResources.StringRes.browser_invalid_address_option;
        ConfirmDialog2 addressDialog = new ConfirmDialog2(getContext());
        addressDialog.setMessage(messageRes);
        
        // The text stays empty for a task of neither class. A video task looks up its web url in
        // the M3u8 tracker by its info url, and a site task looks it up in the task DAO by its id.
        String urlToEdit = "";
        if (task instanceof VideoDownloadItem) {
            VideoDownloadItem videoTask = (VideoDownloadItem) task;
            urlToEdit = urlRepository.getWebUrl(videoTask.getInfoUrl());
        } else if (task instanceof WebVideoTask) {
            urlToEdit = taskRepository.getWebUrlById(task.getId());
        }
        
        // The url is copied into a final local so the lambda can capture it.
        final String finalUrl = urlToEdit;
        addressDialog.setConfirmListener(v -> {
            // On confirm, a message with what set to 1 carries the url upward as obj.
            Message m = Message.obtain();
            m.what = 1;
            m.obj = finalUrl;
            propagateMessage(m);
            addressDialog.dismiss();
        });
        addressDialog.show();
    }

    private void handleSiteTask(WebVideoTask task) {
        int taskState = task.getState();
        // State 4 deletes the task, and states 5, 6 and 9 all cancel it. Any other state does
        // nothing and shows no toast.
        switch (taskState) {
            case 4:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_del_video));
                browserModule.sendDeleteRequest(task);
                break;
                
            case 5:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                browserModule.sendCancelRequest(task);
                break;
                
            case 6:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                browserModule.sendCancelRequest(task);
                break;
                
            case 9:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                browserModule.sendCancelRequest(task);
                break;
        }
    }

    private void handleVideoTask(VideoDownloadItem task) {
        VideoDownloadManager service = browserModule.getEventDispatcher();
        int status = task.getState();
        
        // These are the same state rules as handleSiteTask, but the calls go to the manager by
        // task id rather than to the module with the task.
        switch (status) {
            case 4:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_del_video));
                service.deleteDownload(task.getId());
                break;
                
            case 5:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                service.cancelDownload(task.getId());
                break;
                
            case 6:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                service.cancelDownload(task.getId());
                break;
                
            case 9:
                ToastHelper.showShortToast(application,
                    ResourceUtil.getString(getContext(), AppResources.StringRes.browser_cancel_download));
                service.cancelDownload(task.getId());
                break;
        }
    }

    private void resumeVideoTask(VideoDownloadItem task) {
        VideoDownloadManager service = browserModule.getEventDispatcher();
        int status = task.getState();
        
        // State 4 hands the saved file path to notifyLoading, 5 pauses, 6 starts the download with
        // a fresh counter, and 9 offers the source address for editing. Other states are ignored.
        switch (status) {
            case 4:
                String videoPath = task.getSavePath();
                notifyLoading(videoPath);
                break;
                
            case 5:
                service.pauseDownload(task.getId());
                break;
                
            case 6:
                service.startDownload(task.getId(), CounterFactory.newCounter());
                break;
                
            case 9:
                showInvalidAddressDialog(task);
                break;
                
        }
    }

    /**
     * For site tasks in state 4, the saved file is passed as the path to play.
     */
    private void resumeSiteTask(WebVideoTask task) {
        int taskState = task.getState();
        
        // These are the same states as resumeVideoTask, but pause and retry go to browserModule as
        // requests carrying the whole task.
        switch (taskState) {
            case 4:
                String videoPath = task.getSavePath();
                notifyLoading(videoPath);
                break;
                
            case 5:
                browserModule.sendPauseRequest(task);
                break;
                
            case 6:
                browserModule.sendRetryRequest(task);
                break;
                
            case 9:
                showInvalidAddressDialog(task);
                break;
                
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending msg_inner_flush messages are dropped so none run after the view has left the
        // window.
        cancelMessage(AppResources.IdRes.msg_inner_flush);
    }

    @Override
    public void flushView(int messageType) {
        // An ad scene loading or the data set changing leads to a compare, a finished download
        // leads to a flush, and any other type leads to a full refresh.
        if (messageType == AppResources.IdRes.msg_ad_common_scene_loaded) {
            presenter.onAction(AppResources.IdRes.msg_browser_compare);
        } else if (messageType == AppResources.IdRes.msg_download_data_set_changed) {
            presenter.onAction(AppResources.IdRes.msg_browser_compare);
        } else if (messageType == AppResources.IdRes.msg_video_download_status_complete) {
            presenter.onAction(AppResources.IdRes.msg_browser_flush);
        } else {
            presenter.refresh();
        }
    }

    private void notifyLoading(String videoPath) {
        // The path travels in obj of msg_show_interstitial_loading. This view does not start
        // playback itself here.
        Message loadingMsg = Message.obtain();
        loadingMsg.what = AppResources.IdRes.msg_show_interstitial_loading;
        loadingMsg.obj = videoPath;
        propagateMessage(loadingMsg);
    }
}
