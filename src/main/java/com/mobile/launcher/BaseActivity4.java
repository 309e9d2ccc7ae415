/*
 * Base activity that pairs one presenter with one view and forwards lifecycle, key, result and
 * message events to that presenter. It also registers a weakly held message handler with the
 * application singleton, keeps the application's window token pointing at the resumed activity,
 * and supports an optional double-press exit that uses a two-second timer.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.Timer;

public abstract class BaseActivity4<P extends BasePresenter2, V extends BaseCustomView> extends HostActivity implements ResultReceiver {

    /**
     * Created in onCreate, and detached from its view only after its own onDestroy has run.
     */
    protected P mPresenter;

    private FragmentManager mFragmentManager;

    /**
     * Registered with the application in onCreate and unregistered in onDestroy; the send methods
     * need onCreate to have run first.
     */
    private MessageHandler mmHandler;

    /**
     * Set to the application singleton cast to BaseActivity3.
     */
    protected BaseActivity3 imContext;
    private String exitTip;
    private Timer exitTimer;

    protected abstract P initPresenter();

    protected abstract V initProxyView();

    protected boolean setExitBy2Click() {
        return false;
    }

    protected boolean preDoOnExit() {
        return false;
    }

    protected boolean doPreExit() {
        return false;
    }

    /**
     * While true, onKeyDown swallows every key and returns false without calling super.
     */
    protected boolean lock = false;

    protected boolean isOrganicOrOtherChannel() {
        return imContext.isOrganicOrOtherChannel();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The orientation fix has to run before super.onCreate on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (OrientationCompat.needsFix(this)) {
                OrientationCompat.fixOrientation(this);
            }
        }
        super.onCreate(bundle);
        imContext = (BaseActivity3) ModularApplication.getInstance();
        setStatusBarColor();

        // The presenter comes first because the view gets it through setPresenter before
        // attachView connects the two.
        mPresenter = initPresenter();

        V view = initProxyView();
        setContentView(view);
        view.setPresenter(mPresenter);
        mPresenter.attachView(view);

        mmHandler = new MessageHandler(this);
        ModularApplication.getInstance().registerSubHandler(mmHandler);

        ModularApplication.getInstance().setMWindowToken(this);
        mFragmentManager = getSupportFragmentManager();

        // The presenter's onCreate runs before the view's onReady, so the presenter is set up by
        // the time the view reacts.
        mPresenter.onCreate();
        view.onReady();

        exitTip = view.formatString(R.string.base_module_click_exit_tip);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When the fix applies, orientation requests are ignored rather than passed to super.
            if (OrientationCompat.needsFix(this))
                return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onResume() {
        // The resumed activity is published as the window token, and onPause clears it to null.
        ModularApplication.getInstance().setMWindowToken(this);
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        ModularApplication.getInstance().setMWindowToken(null);
        super.onPause();
        mPresenter.onPause();

        // A failure while flushing the logger is only printed, so pausing always completes.
        try {
            imContext.getLoggerModule().checkFlush();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void setStatusBarColor() {
        StatusBarColorUtil.setStatusBarMode(this, true);
    }

    public void doRequestPermission() {
        // On these channels the overlay permission is never requested.
        if (isOrganicOrOtherChannel()){
            return;
        }
        if (!PermissionHelper.canDrawOverlays(this)) {
            requestOverlay();
        }
    }

    public void requestOverlay() {
        PermissionHelper.createRequest(this)
                .createRequestBuilder().ofOverlay()
                .rationale(new OverlayPermissionDialog2())
                .onGranted(v -> onOverlayPermissionGranted())
                .onDenied(v -> onOverlayPermissionDenied())
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onOverlayPermissionGranted(){
        imContext.handleMobEmptyMessage(R.id.msg_base_on_overlay_permission_granted);
    }

    protected void onOverlayPermissionDenied(){
        imContext.handleMobEmptyMessage(R.id.msg_base_on_overlay_permission_denied);
    }

    public void doExitClient() {
        // The activity finishes first; checkForLongLive is wrapped so that a failure there cannot
        // stop the ad request that follows.
        finish();
        try {
            imContext.checkForLongLive(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSdkManager.getInstance().startAdRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so no pending ExitTimerTask runs after the activity is destroyed.
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
        if (mmHandler != null) {
            ModularApplication.getInstance().unregisterSubHandler(mmHandler);
        }

        // onDestroy has to run before detachView, because detachView sets the presenter's view and
        // activity to null.
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent i) {
        if (lock) {
            return false;
        }
        // With double-press exit on, super.onKeyDown is skipped for every key, and only key code 4
        // starts the exit logic.
        if (setExitBy2Click()) {
            if (keyCode == 4) {
                exitBy2Click();
            }
            return false;
        }
        return super.onKeyDown(keyCode, i);
    }

    /**
     * True during the two seconds after a first press; ExitTimerTask resets it.
     */
    boolean isExit;

    /**
     * A first press shows the tip and opens a 2000 ms window, and a second press inside it exits.
     * Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the tip twice.
     */
    private void exitBy2Click() {
        // A subclass can return true here to take over the press before any exit state changes.
        if (preDoOnExit()){
            return;
        }

        if (!isExit) {
            isExit = true;
            DebugLog.show(exitTip);
            if (exitTimer == null) {
                exitTimer = new Timer(true);
            }
            // One shared Timer thread clears the flag.
            exitTimer.schedule(new ExitTimerTask(this), 2000L);
        } else {
            // A subclass can return true here to stop the exit on the second press.
            if (doPreExit()){
                return;
            }
            doExitClient();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition has to be set right after finish so it applies to this exit.
        backOverridePendingTransition();
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        startOverridePendingTransition();
    }

    public void startActivityAnim(Intent intent, int i) {
        startActivityForResult(intent, i);
        startOverridePendingTransition();
    }

    protected final void startOverridePendingTransition() {
        super.overridePendingTransition(R.anim.base_module_fade_in, R.anim.base_module_fade_out);
    }

    protected final void backOverridePendingTransition() {
        super.overridePendingTransition(R.anim.base_module_fade_in, R.anim.base_module_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mPresenter.onBackPressed();
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException exception, Object result) {
        mPresenter.receiveResult(taskMark, exception, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity weakly, so a registered handler does not keep a destroyed activity alive.
     */
    static class MessageHandler extends BaseSubHandler {

        private final WeakReference<BaseActivity4> activityRef;

        private MessageHandler(BaseActivity4 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            BaseActivity4 activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Messages arriving while the activity is finishing are dropped.
            if (activity.isFinishing()) {
                return;
            }
            activity.subHandleMessage(message);
        }
    }

    public void sendMessage(Message message) {
        mmHandler.sendMessage(message);
    }

    public void sendEmptyMessage(int id) {
        mmHandler.sendEmptyMessage(id);
    }

    public void sendEmptyMessage(int id, long delayMillis) {
        // Any pending message with this id is removed first, so repeated calls reschedule a single
        // delivery. Calls at 0 ms and 300 ms with a 1000 ms delay deliver once, at 1300 ms.
        removeEmptyMessage(id);
        mmHandler.sendEmptyMessageDelayed(id, delayMillis);
    }

    public void removeEmptyMessage(int id) {
        mmHandler.removeMessages(id);
    }

    public void subHandleMessage(Message message) {
        // The clear-all message finishes the activity, and it still goes on to the presenter.
        if (message.what == R.id.msg_clear_all_activity){
            finish();
        }
        mPresenter.handleMessage(message);
    }

    public LauncherModule getModule(String moduleName) {
        return imContext.getSubModule(moduleName);
    }
}
