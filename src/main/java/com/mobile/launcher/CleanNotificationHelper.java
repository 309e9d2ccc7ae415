/*
 * Posts one clean notification with a custom layout. showCleanNotification fills a
 * NotificationConfig with icons and text and hands it to NotificationBuilder, whose build() takes
 * one of two paths by Android version. Both paths attach the same custom RemoteViews, a tap intent
 * that opens CleanActivity, and a delete intent that sends a broadcast when the notification is
 * dismissed.
 */
package com.mobile.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * 清理通知现实建造者
 * 
 */
public class CleanNotificationHelper {

    static public void showCleanNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // title stays null, so the ticker text falls back to content; the empty footer and zero
        // textColor leave the layout's own footer text and color in place.
        NotificationConfig configuration = new NotificationConfig();
        configuration.largeIconRes = com.wallpaper.themes.launcher.R.mipmap.n;
        configuration.content = ResourceUtil.getString(context,
                com.wallpaper.themes.launcher.R.string.kg);
        configuration.subContent = ResourceUtil.getString(context, com.wallpaper.themes.launcher.R.string.kf);
        configuration.footer = "";
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, configuration);
        // The fixed id 8888 makes each call replace the notification already shown instead of
        // adding another.
        notificationManager.notify(8888, notificationBuilder.build());
    }

    /**
     * Plain holder read by NotificationBuilder; a zero resource or color, or a null or empty text,
     * means the matching view in the layout is left as it is.
     */
    static public class NotificationConfig {
        public int smallIconRes;     // 通知栏小图标
        public int largeIconRes;     // 通知栏大图标
        public CharSequence title;         // 状态栏显示的标题
        public CharSequence content;       // 标题
        public CharSequence subContent;    // 子内容
        public CharSequence footer;        // 尾部
        public int textColor;              // 尾部文本颜色


        public NotificationConfig() {
            smallIconRes = com.wallpaper.themes.launcher.R.drawable.nt;
            largeIconRes = com.wallpaper.themes.launcher.R.mipmap.n;
        }
    }

    static public class NotificationBuilder {
        private Context context;
        private NotificationConfig config;

        public NotificationBuilder(Context context, NotificationConfig configuration) {
            this.context = context;
            this.config = configuration;
        }

        public Notification build() {
            Notification notification = null;

            // From Android 8.0 a notification must name a channel. The id is the package name with
            // "notification_channel" appended without a separator, and creating a channel that
            // already exists does not fail, so it is re-created on each build. Low importance
            // makes the notification appear without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getPackageName() + "notification_channel";
                String channelName = context.getPackageName();
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                NotificationManager mNotificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(channel);
                }
                PendingIntent contentIntent = createContentIntent();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                builder.setAutoCancel(true);
                builder.setSmallIcon(config.smallIconRes);
                builder.setContentIntent(contentIntent);
                builder.setDeleteIntent(createDeleteIntent());
                builder.setContent(createRemoteViews());
                notification = builder.build();
                // Assigning replaces, rather than adds to, whatever flags builder.build() set,
                // leaving only auto-cancel.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            } else {
                // Older versions build the Notification through its public fields; defaults 0 with
                // null sound and vibrate keep it silent.
                notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.icon = config.smallIconRes;
                notification.tickerText = getTitle(); // 设置状态栏显示的文字
                notification.defaults = 0; // 设置默认效果（效果将由下面的方法指定）
                notification.sound = null;
                notification.vibrate = null;

                // 通知栏布局
                notification.contentIntent = createContentIntent();
                notification.deleteIntent = createDeleteIntent();
                notification.contentView = createRemoteViews();
            }
            return notification;
        }

        /**
         * Falls back to content when title is null or empty; the result is used only as the ticker
         * text on the pre-8.0 path.
         */
        private CharSequence getTitle() {
            if (TextUtils.isEmpty(config.title)) {
                return config.content;
            }

            return config.title;
        }

        private PendingIntent createContentIntent() {
            Intent intent = new Intent(context,
                    CleanActivity.class);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous intent, so only the
            // latest notification's tap works. From Android 12 a PendingIntent must say it is
            // immutable.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        private PendingIntent createDeleteIntent() {
            // An implicit broadcast identified only by this action string, fired when the user
            // dismisses the notification.
            Intent intent = new Intent("ACTION_CLEAN_NOTIFICATION_DELETE");
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        /**
         * Each optional field is applied only when set, so unset values keep what the layout
         * defines; textColor targets the same footer view as footer, not the content texts.
         */
        private RemoteViews createRemoteViews() {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), com.wallpaper.themes.launcher.R.layout.fg);
            if (config.largeIconRes != 0) {
                remoteViews.setImageViewResource(com.wallpaper.themes.launcher.R.id.t6, config.largeIconRes);
            }

            if (!TextUtils.isEmpty(config.content)) {
                remoteViews.setTextViewText(com.wallpaper.themes.launcher.R.id.ta, config.content);
            }

            if (!TextUtils.isEmpty(config.subContent)) {
                remoteViews.setTextViewText(com.wallpaper.themes.launcher.R.id.t3, config.subContent);
            }

            if (!TextUtils.isEmpty(config.footer)) {
                remoteViews.setTextViewText(com.wallpaper.themes.launcher.R.id.sz, config.footer);
            }


            if (config.textColor != 0) {
                remoteViews.setTextColor(com.wallpaper.themes.launcher.R.id.sz, config.textColor);
            }

            return remoteViews;
        }
    }



}
