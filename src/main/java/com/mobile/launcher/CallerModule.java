/*
 * Launcher module that drives the caller show. initData creates the component provider and the
 * download folder name, so the component getters must not be used before it runs. Messages from
 * the notification service start call-state listening. The messages that CallStateListener posts
 * then open the overlay window or a fallback activity on ringing, and close the overlay on idle or
 * off-hook. The module also starts the download service with intents limited to this package and
 * schedules a check after each download request.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallerModule extends LauncherModule implements IResultReceiver, DownloadableCallback, LoaderCallback {

    private CallerComponentProvider componentProvider;
    private CallStateListener phoneListener;
    /**
     * Overlay for the current incoming call; null when none is showing.
     */
    private CallOverlayWindow callPlayer;
    /**
     * Relative folder path, set in initData and appended to storage roots by CallerFileManager.
     */
    private String downloadDir;

    @Override
    protected void initConfig() throws Exception {
    }

    @Override
    protected void initData() throws Exception {
        componentProvider = new CallerComponentProvider(app, this);
        initDownloadDir();
    }


    @Override
    protected void initListeners() throws Exception {

    }

    @Override
    public ActionRegistry getState() {
        return getCallerConfig();
    }

    public CallerModule(ModularApplication context, String moduleName) {
        super(context, moduleName);
    }

    public CallModuleRegistry getCallerConfig() {
        return componentProvider.getCallerConfig();
    }

    public CallerModuleHandler getCallerHandler() {
        return componentProvider.getCallerHandler();
    }

    @Override
    protected void handleModuleMessage(Message msg) {

        if (msg.what == AppConstants.MessageCodes.msg_call_state_idle) {

            // Idle and off-hook both close the overlay; only idle also resets the storage mode to
            // 0.
            if (callPlayer != null) {
                callPlayer.close();
                callPlayer = null;
            }
            getFileManager().setStorageMode(0);

        } else if (msg.what == AppConstants.MessageCodes.msg_call_state_off_hook) {

            if (callPlayer != null) {
                callPlayer.close();
                callPlayer = null;
            }

        } else if (msg.what == AppConstants.MessageCodes.msg_call_state_ringing) {
            handleIncomingCall(msg);
        } else if (msg.what == AppConstants.MessageCodes.msg_base_notification_service_on_create) {

            // Both messages call registerPhoneListener, which returns early once a listener
            // exists, so repeated checks register only once.
            registerPhoneListener();

        } else if (msg.what == AppConstants.MessageCodes.msg_check_caller_listener) {

            registerPhoneListener();

        }

    }

    private void registerPhoneListener() {

        if (phoneListener != null) {
            return;
        }

        phoneListener = new CallStateListener(app);
        TelephonyManager telephony = (TelephonyManager)
                app.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephony) {
            // Only call-state events are requested, so the listener's service-state callback is
            // not delivered.
            int events = PhoneStateListener.LISTEN_CALL_STATE;
            telephony.listen(phoneListener, events);
        }

    }


    private void handleIncomingCall(Message msg) {

        // The listener sets mode 1 before it posts the delayed ringing message, so the mode
        // normally stays 1 here; a call that went idle during the delay keeps mode 0.
        if (getFileManager().getStorageMode() != 0) {
            getFileManager().setStorageMode(1);
        }

        String incomingNumber = (String) msg.obj;

        // Overlay permission decides between a floating window and an activity that gets the
        // number as an extra. FLAG_ACTIVITY_NEW_TASK is required because the activity is started
        // from the application context.
        if (PermissionHelper.canDrawOverlays(app)) {

            callPlayer = new CallOverlayWindow(getContext(), incomingNumber);
            callPlayer.show();

        } else {
            Intent callIntent = new Intent(getContext(), ActivitySub504.class);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.putExtra("EXTRA_KEY_NUMBER", incomingNumber);
            app.startActivity(callIntent);
        }
    }

    /**
     * No-op implementations: results sent here are ignored, and no binder is offered.
     */
    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {

    }

    @Override
    public IBinder asBinder() {
        return null;
    }


    public SimpleDownloadDao getDownloadStore() {
        return componentProvider.getDownloadStore();
    }

    public CallerFileManager getFileManager() {
        return componentProvider.getFileManager();
    }

    public CallerDownloadLoader getDownloadLoader() {
        return componentProvider.getDownloadLoader();
    }

    public CallerItemLoader getItemLoader() {
        return componentProvider.getItemLoader();
    }


    public CallerPreferences getPreferences() {
        return componentProvider.getPreferences();
    }


    private void initDownloadDir() {
        // Example: a root name of 'app' gives the download folder 'app/c/d'.
        String rootDir = app.getContextRootPathName() + "/c";
        downloadDir = rootDir + "/d";
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    @Override
    public void accept(BaseDownloadable response) throws Exception {

    }

    @Override
    public void onLoaded(Identifiable target) throws Exception {

    }

    @Override
    public void release() {

    }

    public ModularApplication getContext() {
        return app;
    }


    /**
     * Starts the download service for the item, then schedules msg_check_caller_download_speed 40
     * 000 ms later with the item id in obj.
     */
    public final void requestDownload(CallerThemeItem downloadExtra, Counter counter) {
        long itemId = downloadExtra.getId();
        sendDownloadRequest(itemId, counter);

        Message msg = Message.obtain();
        msg.what = AppConstants.MessageCodes.msg_check_caller_download_speed;
        msg.obj = downloadExtra.getId();
        sendDelayedMessage(msg, 40000L);
    }

    public void sendDownloadRestore(DownloadItem downloadItem) {
        // Restore and request use the same extra key and item id and differ only in the action;
        // setPackage keeps the intent inside this app.
        Intent intent = new Intent("com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_RESTORE");
        intent.putExtra("download_caller_item_id", downloadItem.getItemId());
        intent.setPackage(app.getPackageName());
        startService(intent);
    }

    private void sendDownloadRequest(long ringId, Counter counter) {
        Intent intent = new Intent("com.bckd.add.vi.ACTION_SERVICE_VIDEO_DOWNLOAD_REQUEST");
        intent.setPackage(app.getPackageName());
        intent.putExtra("download_caller_item_id", ringId);
        startService(intent);
    }
}
