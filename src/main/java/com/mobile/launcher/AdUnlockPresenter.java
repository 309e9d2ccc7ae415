/*
 * Drives the ad and the target app for the app-unlock screen. onCreate starts loading the unlock
 * ad scene and reads the package to unlock from the launching intent. handleMessage then hands the
 * loaded ad view to the page, and UnlockPage reads the package back through getTargetPackage.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

public class AdUnlockPresenter extends BasePresenter2<UnlockPage, BaseLauncherApplication> {
    private String packageName;

    public AdUnlockPresenter(BaseActivity4 activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        appManager.getAdSceneManager().loadScene(AdEntrance.LOCKER_UNLOCK);
        // Null when the intent has no "lock_common_package_name" extra; UnlockPage uses this value
        // both to show the app and to record the unlock.
        packageName = activity.getIntent().getStringExtra("lock_common_package_name");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.msg_ad_common_scene_loaded) {
            // Scene-loaded messages for other ad entrances are left untouched.
            if (AdEntrance.LOCKER_UNLOCK.getKey().equals(msg.obj)) {
                View view = appManager.getAdSceneManager().getSceneView(AdEntrance.LOCKER_UNLOCK);
                if (view != null) {
                    // Type 3 is the code UnlockPage.onFlush checks before placing the view in its
                    // ad container.
                    this.view.onFlush(3, view);
                }
                msg.arg1 = R.id.msg_mob_message_end;
            }
        }
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object data) {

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

    public String getTargetPackage() {
        return packageName;
    }

}
