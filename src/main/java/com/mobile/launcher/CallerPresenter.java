/*
 * Presenter for the caller-theme screen. onCreate fetches the "caller_module" sub-module and
 * registers this object as the receiver of two asynchronous loads. receiveResult stores the theme
 * list, marks downloaded themes, preloads an ad and may show the try dialog. handleMessage turns
 * application messages into numbered view.onFlush calls. Permissions use request code 1001: the
 * activity splits the result and calls onPermissionsDenied, then onPermissionsGranted, which
 * applies theme 10004 by sending msg_apply_caller back through the application.
 */
package com.mobile.launcher;

import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class CallerPresenter extends BasePresenter2<CallerMainView, BaseLauncherApplication> implements ResultReceiver {


    /**
     * Starts empty and is replaced, not mutated, when a CallInfoModule result arrives.
     */
    private ArrayList<CallerThemeItem> callerList = new ArrayList<>();

    private CallerModule callerModule;

    private TryWallpaperDialog tryCallerFragment;

    public CallerPresenter(BaseActivity4 activity) {
        super(activity);
    }


    @Override
    public void onCreate() {
        // Every other method here reads callerModule, so onCreate must run first.
        callerModule = (CallerModule) appManager.getSubModule("caller_module");
        if(getHostActivity().getIntent() != null){
            // The extra defaults to true. Only an explicit false requests permissions right away,
            // and also flushes view code 7 when no caller theme has been applied yet.
            boolean isAd = getHostActivity().getIntent().getBooleanExtra("With_Interstitial",true);
            if(!isAd){
                activity.doRequestPermission();
                if(!callerModule.getPreferences().isCallerApplied()){
                    view.onFlush(7,null);
                }
            }
        }

        // The listener check runs only when both phone permissions are already held.
        if (PermissionHelper.hasPermissions(activity, Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE)) {
            checkCallerListener();
        }
        registerListeners();
    }

    public CallerModule getCallerModule() {
        return callerModule;
    }

    private void registerListeners() {
        // Starts two loads, one with the call module and one with a history module plus a key.
        // Both report back through receiveResult.
        CallHistoryModule cModule = callerModule.getCallerConfig().createCallHistoryModule();
        CallInfoModule caller = callerModule.getCallerConfig().getCallModule();
        callerModule.getCallerHandler().handleCall(this, caller);
        callerModule.getCallerHandler().handleCallWithArg(this, cModule, "3c90e446_caller");
    }

    @Override
    public void onResume() {
        // Assumes the CALLER_PREVIEW controller is a PreviewWallpaperAdController. When it shows
        // no ad, the ad area is hidden.
        PreviewWallpaperAdController adController= (PreviewWallpaperAdController) appManager.getADModule().getAdControllerManager().getController(AdEntrance.CALLER_PREVIEW);
        if(!adController.showAdByType()){
            adController.applyVisibility(false);
        }
        // Re-sends the stored theme id as view code 1 on every resume, so a theme applied
        // elsewhere shows up on return.
        int themeId = callerModule.getPreferences().getCurrentCallerItem();
        view.onFlush(1,themeId);
        view.startVipShimmer();
    }

    @Override
    public void onPause() {
        view.stopVipShimmer();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == AppConstants.MessageCodes.msg_apply_caller){
            callerModule.getPreferences().setCallerApplied(true);
            // arg2 carries the applied theme id, for example 10004 from onPermissionsGranted.
            view.onFlush(8,msg.arg2);
        }else if(msg.what == AppConstants.MessageCodes.msg_ad_common_scene_loaded){
            String key = (String) msg.obj;
            flushCallerList(key);
            msg.arg1 = AppConstants.MessageCodes.msg_mob_message_end;
        }else if(msg.what == AppConstants.MessageCodes.msg_sub_success){
            view.onFlush(6,null);
        }else if(msg.what == AppConstants.MessageCodes.msg_ad_interstitial_closed){
            Object mark = msg.obj;
            // Only the closing of the caller splash interstitial counts. Other interstitials are
            // ignored.
            if(!AdEntrance.CALLER_SPLASH.getKey().equals(mark)) return;
            if(!callerModule.getPreferences().isCallerApplied()){
                view.onFlush(7,null);
            }
        }else if(msg.what == AppConstants.MessageCodes.msg_caller_simple_status_download_complete){
            Object o = msg.obj;
            // Only DownloadItem payloads reach the view as code 9.
            if(o instanceof DownloadItem){
                view.onFlush(9,msg.obj);
            }
        }else if(msg.what == AppConstants.MessageCodes.msg_unlock_pro_caller){
            view.onFlush(10,msg.obj);
        }
    }

    /**
     * The CALLER_LIST_1 ad key refreshes view slot 4 and CALLER_LIST_2 refreshes slot 5. Any other
     * key is ignored.
     */
    private void flushCallerList(String key) {
        if(AdEntrance.CALLER_LIST_1.getKey().equals(key)){
            view.flushView(4);
        }else if(AdEntrance.CALLER_LIST_2.getKey().equals(key)){
            view.flushView(5);
        }
    }


    public ArrayList<CallerThemeItem> getCallerList() {
        return callerList;
    }

    @Override
    public void receiveResult(TaskMark mark, ActionException e, Object result) {
        // Only a CallInfoModule mark replaces the list. Any other result still refreshes download
        // flags on the current list, preloads the list ad and tries to show the dialog.
        if(mark instanceof CallInfoModule){
            callerList = new ArrayList<>(callerModule.getItemLoader().getItems(mark));
            view.onFlush(0,callerList);
        }
        refreshCallerItems(callerList);
        appManager.getADModule().getAdControllerManager().preload(AdEntrance.CALLER_LIST_1);
        showTryDialog();
    }


    private void refreshCallerItems(ArrayList<CallerThemeItem> list) {
        for (CallerThemeItem item : list) {
            // Each item's download flag is asked of the file manager by item id.
            item.setHasDownload(callerModule.getFileManager().isDownloaded(item.getId()));
        }
    }


    private void showTryDialog() {
        try {
            // Skipped when the try request preference is already set. Any exception from showing
            // the dialog is swallowed.
            if(callerModule.getPreferences().isTryRequest()) return;
            tryCallerFragment = new TryWallpaperDialog();
            tryCallerFragment.show(activity.getSupportFragmentManager(), "TryCallerFragment");
        }catch (Exception e){

        }

    }

    public CallerThemeItem getDefaultCaller() {
        // Returns null until a theme list has loaded.
        if(callerList.isEmpty()) return null;
        return callerList.get(0);
    }

    public void checkCallerListener() {
        appManager.handleMobEmptyMessage(AppConstants.MessageCodes.msg_check_caller_listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1001){
            appManager.handleMobEmptyMessage(AppConstants.MessageCodes.msg_shortcut_touch);
            showRateDialog();
        }
    }

    private void showRateDialog() {
        // The rate dialog shows only when a config exists, is enabled, passes canShow, and
        // isIntervalSatisfied returns false. Each failed check returns early.
        WeightedAdConfig config  = AdEntrance.FUNCTION_RATE.getScene().getConfig();
        if(config == null) return;
        if(!config.isEnabled()) return;
        AdFrequencyLimiter checker = (AdFrequencyLimiter) AdEntrance.FUNCTION_RATE.getScene().getStatus();
        if(!checker.canShow(config)) return;
        if(checker.isIntervalSatisfied(config)) return;
        RateDialogFragment dialog = new RateDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "RateFragment");
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE},1001);
    }

    public void onPermissionsGranted(List<String> list) {
        // The theme id 10004 is stored on every call. The apply message, listener check and dialog
        // dismissal follow only when both permissions are in the list.
        callerModule.getPreferences().setCurrentCallerItem(10004);
        if (list.contains(Manifest.permission.READ_PHONE_STATE) && list.contains(Manifest.permission.CALL_PHONE)) {
            android.os.Message msg_caller = android.os.Message.obtain();
            msg_caller.what = AppConstants.MessageCodes.msg_apply_caller;
            msg_caller.arg2 = 10004;
            appManager.handleMobMessage(msg_caller);
            checkCallerListener();
            DebugLog.log("Set theme success .");
            if (tryCallerFragment != null) {
                tryCallerFragment.dismiss();
            }
        }
    }

    public void onPermissionsDenied(List<String> list) {
        // Only a denied READ_PHONE_STATE dismisses the try dialog. A list with just CALL_PHONE
        // leaves it open.
        if (list.contains(Manifest.permission.READ_PHONE_STATE)) {
            DebugLog.log("No permissions .");
            if (tryCallerFragment != null) {
                tryCallerFragment.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
    }
}
