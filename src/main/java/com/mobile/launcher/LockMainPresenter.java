package com.mobile.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

/**
 * The app-lock home: locking an app before a pattern exists opens the pattern creation; a saved
 * pattern or granted usage access starts the monitor.
 */
public class LockMainPresenter extends BasePresenter2<LockMainPage, BaseLauncherApplication> {

    private static final int REQUEST_CREATE_PATTERN = 1001;
    private static final int REQUEST_USAGE_ACCESS = 1002;

    public LockMainPresenter(BaseActivity4 activity) {
        super(activity);
    }

    /**
     * A new pattern is drawn after the current one, or at once while there is none.
     */
    public void changePattern() {
        if (LauncherPrefs.getInstance().getBoolean("lock_common_create_pwd_succeed", false)) {
            activity.startActivityWithAnim(new Intent(activity, LockVerifyActivity.class));
        } else {
            createPattern();
        }
    }

    private void createPattern() {
        activity.startActivityAnim(new Intent(activity, LockPasswordActivity.class), REQUEST_CREATE_PATTERN);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.msg_lock_module_list_item_lock) {
            createPattern();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if ((requestCode == REQUEST_CREATE_PATTERN && resultCode == Activity.RESULT_OK) || requestCode == REQUEST_USAGE_ACCESS) {
            ((LockModule) appManager.getSubModule("lock_module")).startLockService();
        }
    }

    @Override
    public void onCreate() {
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
    public void receiveResult(TaskMark taskMark, ActionException e, Object obj) {
    }
}
