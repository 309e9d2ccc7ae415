package com.mobile.launcher.notification;

import android.service.notification.NotificationListenerService;

import com.mobile.launcher.ModularApplication;
import com.mobile.launcher.R;

/**
 * The launcher's notification listener; the settings screen asks the user to grant it access.
 * Its start tells the modules (the caller show then listens to the call state).
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        ModularApplication.getInstance().handleMobEmptyMessage(R.id.msg_base_notification_service_on_create);
    }
}
