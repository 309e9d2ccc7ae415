/*
 * Drives the caller-theme preview screen. It reads the theme item from the intent, pushes numbered
 * events to CallerPreviewView, and relays download and ad messages back into view events. It also
 * runs the permission flow behind the apply button and the reward-video unlock for locked pro
 * themes. onCreate must run first, because every later path reads showItem.
 */
package com.mobile.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import java.io.Serializable;
import java.util.List;

public class CallerPreviewPresenter extends BasePresenter2<CallerPreviewView, BaseLauncherApplication> {


    private CallerThemeItem showItem;
    /**
     * Holds the value returned by the preview counter in onCreate; an overlay-permission request
     * follows a permission grant only when this value is at least 3.
     */
    private int callerThreshold;
    private boolean unlockRequested = false;

    public CallerPreviewPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        Serializable serializable = activity.getIntent().getSerializableExtra("EXTRA_KEY_CALLER_SHOW_ITEM");

        // A missing extra leaves nothing to preview, so the screen closes at once.
        if (serializable == null) {
            activity.finish();
            return;
        }


        this.showItem = (CallerThemeItem) serializable;
        this.prepareAdPreview();
        view.onFlush(0, showItem);
        view.onFlush(3, 0);

        // Pro themes that are selectable stay locked for non-subscribers: the preview UI is hidden
        // and the view is asked to flush event 2.
        if ("pro".equals(showItem.getType())) {
            if (showItem.isSelectable() && !appManager.isbSubscription()) {
                view.onFlush(1, View.GONE);
                view.flushView(2);
            }
        }

        CallerModule callerModule = (CallerModule) appManager.getSubModule("caller_module");
        callerThreshold = callerModule.getPreferences().getAndIncrementPreviewCount();
    }

    private void prepareAdPreview() {
        if (showItem == null)
            return;

        // Locked pro themes skip the preview ad scene entirely.
        if ("pro".equals(showItem.getType()) && showItem.isSelectable())
            return;

        AdModule adModule = appManager.getADModule();
        AdSceneHelper sceneManager = adModule.getSceneManager();
        PreviewWallpaperAdController adCtrl = (PreviewWallpaperAdController) sceneManager.getScene(AdEntrance.CALLER_PREVIEW);
        // The scene must be a PreviewWallpaperAdController, or the cast fails; it is closed
        // whenever showAdByType reports true.
        if (adCtrl.showAdByType()) {
            adCtrl.close();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_caller_simple_status_download_complete) {
            view.flushView(6);
        } else if (msg.what == R.id.msg_caller_simple_status_download_start) {
            view.onFlush(5, msg.obj);
        } else if (msg.what == R.id.msg_caller_simple_status_download_fail) {
            DebugLog.show(getString(R.string.caller_module_download_fail));
        } else if (msg.what == R.id.msg_ad_unlock_common_loaded) {
            this.unlockRequested = false;
            // Only the caller-unlock scene moves the view on to play the video; other scenes still
            // clear the flag.
            if (AdEntrance.CALLER_UNLOCK.getKey().equals(msg.obj)) {
                view.onFlush(7, null);
            }
        } else if (msg.what == R.id.msg_ad_unlock_common_reward) {
            if (AdEntrance.CALLER_UNLOCK.getKey().equals(msg.obj)) {
                view.onFlush(8, null);
            }
        } else if (msg.what == R.id.msg_ad_wait_for_reward_video_load) {
            // Arrives 12 s after loadRewardVideo, hides the loading spinner and lets the unlock
            // button request again.
            this.unlockRequested = false;
            view.onFlush(9, null);
        }
    }


    /**
     * For example, on Oreo or later with the notification listener off, the dialog is shown and
     * shouldStartAd becomes true, so the overlay request is skipped.
     */
    protected void onPermissionsGranted(List<String> permissions) {
        boolean shouldStartAd = false;

        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            view.onFlush(4, null);
            appManager.handleMobEmptyMessage(R.id.msg_check_caller_listener);

            shouldStartAd = requestFloatPermission();
        }

        if (callerThreshold >= 3 && !shouldStartAd) {
            startAdRequest(0);
        }
    }

    private boolean requestFloatPermission() {
        boolean shouldStartAd = false;

        // Checking the notification-listener setting decides whether the float-permission dialog
        // appears, and the dialog only appears on Oreo or later.
        if (!isNotificationListenerEnabled(false)) {
            showFloatPermissionDialog();
            shouldStartAd = Utilities.ATLEAST_OREO;
        }

        return shouldStartAd;
    }

    private void showFloatPermissionDialog() {
        if (Utilities.ATLEAST_OREO) {
            PermissionRequestDialog permissionTipsFragment = new PermissionRequestDialog();
            permissionTipsFragment.show(activity.getSupportFragmentManager(), "RequestFloatPermissionFragment");
        }
    }

    private boolean isNotificationListenerEnabled(boolean skipCheck) {
        String pkgName = activity.getPackageName();
        // The setting is one string of enabled listener components, so a substring match on the
        // package name counts as enabled. A null setting counts as disabled.
        String enabledListeners = Settings.Secure.getString(
                activity.getContentResolver(), "enabled_notification_listeners");
        boolean isEnabled = false;
        if (enabledListeners != null) {
            isEnabled = enabledListeners.contains(pkgName);
        }
        return isEnabled;
    }

    protected void onPermissionsDenied(List<String> permissions) {
        // The denied permissions are requested again, and the user's response to that request
        // reaches PermissionCallback2.
        PermissionHelper.requestPermissions(activity, permissions, new PermissionCallback2(this, permissions), -1);

        // Storage is checked first, so when both storage and phone permissions are denied, only
        // the storage message appears.
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            DebugLog.show(getString(R.string.caller_module_should_permission_storage));
        } else if (permissions.contains(Manifest.permission.CALL_PHONE)
                || permissions.contains(Manifest.permission.READ_CONTACTS)) {
            DebugLog.show(getString(R.string.caller_module_should_permission_phone_state));
        }
    }

    protected void onStoragePermissionDenied(List<String> permissions) {
        if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            DebugLog.show(getString(R.string.caller_module_should_permission_storage));
            activity.finish();
        }
    }

    protected void requestPermissions(String... permissions) {
        // Grant and denial results come back through onPermissionsGranted and onPermissionsDenied.
        PermissionHelper.createRequest(activity)
                .getOpsController()
                .permissions(permissions)
                .onGranted(this::onPermissionsGranted)
                .onDenied(this::onPermissionsDenied)
                .start();
    }

    protected void startAdRequest(int adType) {
        // Requests the draw-over-other-apps permission, with OverlayPermissionDialog2 as the
        // rationale shown to the user.
        PermissionHelper.createRequest(activity)
                .createRequestBuilder().ofOverlay()
                .rationale(new OverlayPermissionDialog2())
                .start();
    }


    public void onUnlockClicked() {
        // Ignores repeat taps until an ad-loaded or wait message clears the flag.
        if (unlockRequested) {
            return;
        }

        loadRewardVideo();
        unlockRequested = true;
    }


    private void loadRewardVideo() {
        AdModule adModule = appManager.getADModule();
        AdSceneHelper sceneManager = adModule.getSceneManager();
        // The ad result comes back through handleMessage as msg_ad_unlock_common_loaded and is
        // then checked against the CALLER_UNLOCK key.
        sceneManager.requestScene(AdEntrance.CALLER_UNLOCK);
        appManager.handleMobEmptyDelayMessage(R.id.msg_ad_wait_for_reward_video_load, 12 * 1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void receiveResult(TaskMark result, ActionException excReport, Object data) {

    }
}
