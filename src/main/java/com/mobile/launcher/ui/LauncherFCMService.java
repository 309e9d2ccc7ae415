/*
 * Firebase messaging service that handles each incoming message in a fixed order. It first
 * initializes push support, then records the data payload as an analytics event and logs it, then
 * calls scheduleJob or handleNow depending on the static DEBUG flag. If the flag is set and the
 * message carries a notification, every notification field is logged as well. Each new token is
 * passed to sendRegistrationToServer.
 */
package com.mobile.launcher.ui;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.launcher.AdRecordHelper;
import com.mobile.launcher.PushInitHelper;
import com.mobile.launcher.ModularApplication;

public class LauncherFCMService extends FirebaseMessagingService {

  /**
   * Not final, and read in two places: it chooses between scheduleJob and handleNow, and it gates
   * the notification dump. With false, handleNow runs and nothing is dumped.
   */
  static private boolean DEBUG = false;

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    // Runs first for every message, using the application context taken from ModularApplication.
    PushInitHelper.init(
            ModularApplication.getInstance().getApplicationContext());
    // Recording and logging are wrapped in a try, so an exception there is printed and the rest of
    // the method still runs.
    try {
      String log;
      // A data map with key k and value v is recorded as {k=v}. An empty map is recorded as the
      // text data is null instead of {}.
      if (remoteMessage.getData().size() > 0) {
        log = remoteMessage.getData()
            .toString();
      } else {
        log = "data is null";
      }
      // The event is recorded under the fixed strings fun and fcm, with the payload text as its
      // value.
      AdRecordHelper.recordEvent(
          ModularApplication.getInstance(), "fun", "fcm",
          log);
      Log.e("Launcher_FCM", "Message data : " + log);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // This branch runs for every message, whether or not a notification payload is present.
    if (DEBUG) {
      scheduleJob();
    } else {
      handleNow();
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      // Fields are logged only when both a notification payload exists and DEBUG is true.
      if (DEBUG) {
        try {
          Log.e("Launcher_FCM", "From: " + remoteMessage.getFrom());
          Log.e("Launcher_FCM", "Message data payload: " + remoteMessage.getData());
          Log.e("Launcher_FCM", "Message Notification getTitle: "
              + remoteMessage.getNotification().getTitle());
          Log.e("Launcher_FCM", "Message Notification getTitleLocalizationKey: "
              + remoteMessage.getNotification().getTitleLocalizationKey());
          Log.e("Launcher_FCM", "Message Notification getBody: "
              + remoteMessage.getNotification().getBody());
          Log.e("Launcher_FCM", "Message Notification getBodyLocalizationKey: "
              + remoteMessage.getNotification().getBodyLocalizationKey());
          Log.e("Launcher_FCM", "Message Notification getIcon: "
              + remoteMessage.getNotification().getIcon());
          Log.e("Launcher_FCM", "Message Notification getImageUrl: "
              + remoteMessage.getNotification().getImageUrl());
          Log.e("Launcher_FCM", "Message Notification getSound: "
              + remoteMessage.getNotification().getSound());
          Log.e("Launcher_FCM", "Message Notification getTag: "
              + remoteMessage.getNotification().getTag());
          Log.e("Launcher_FCM", "Message Notification getColor: "
              + remoteMessage.getNotification().getColor());
          Log.e("Launcher_FCM", "Message Notification getClickAction: "
              + remoteMessage.getNotification().getClickAction());
          Log.e("Launcher_FCM", "Message Notification getChannelId: "
              + remoteMessage.getNotification().getChannelId());
          Log.e("Launcher_FCM", "Message Notification getLink: "
              + remoteMessage.getNotification().getLink());
          Log.e("Launcher_FCM", "Message Notification getTicker: "
              + remoteMessage.getNotification().getTicker());
          Log.e("Launcher_FCM", "Message Notification getSticky: "
              + remoteMessage.getNotification().getSticky());
          Log.e("Launcher_FCM", "Message Notification getLocalOnly: "
              + remoteMessage.getNotification().getLocalOnly());
          Log.e("Launcher_FCM", "Message Notification getDefaultSound: "
              + remoteMessage.getNotification().getDefaultSound());
          Log.e("Launcher_FCM", "Message Notification getDefaultVibrateSettings: "
              + remoteMessage.getNotification().getDefaultVibrateSettings());
          Log.e("Launcher_FCM", "Message Notification getDefaultLightSettings: "
              + remoteMessage.getNotification().getDefaultLightSettings());
          Log.e("Launcher_FCM", "Message Notification getNotificationPriority: "
              + remoteMessage.getNotification().getNotificationPriority());
          Log.e("Launcher_FCM", "Message Notification getVisibility: "
              + remoteMessage.getNotification().getVisibility());
          Log.e("Launcher_FCM", "Message Notification getNotificationCount: "
              + remoteMessage.getNotification().getNotificationCount());
          Log.e("Launcher_FCM", "Message Notification getEventTime: "
              + remoteMessage.getNotification().getEventTime());
          // If any of these last four getters returns null, the toString call throws. The catch
          // below then stops the dump, so none of the later lines are logged.
          Log.e("Launcher_FCM", "Message Notification getBodyLocalizationArgs: "
              + remoteMessage.getNotification()
              .getBodyLocalizationArgs()
              .toString());
          Log.e("Launcher_FCM", "Message Notification getTitleLocalizationArgs: "
              + remoteMessage.getNotification()
              .getTitleLocalizationArgs()
              .toString());
          Log.e("Launcher_FCM", "Message Notification getLightSettings: "
              + remoteMessage.getNotification()
              .getLightSettings()
              .toString());
          Log.e("Launcher_FCM", "Message Notification getVibrateTimings: "
              + remoteMessage.getNotification()
              .getVibrateTimings()
              .toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Called when a new token is generated.
   */
  @Override public void onNewToken(String token) {
    // Each new token is handed straight to sendRegistrationToServer.
    sendRegistrationToServer(token);
  }

  private void handleNow() {
  }

  private void scheduleJob() {
  }

  private void sendRegistrationToServer(String token) {
  }
}
