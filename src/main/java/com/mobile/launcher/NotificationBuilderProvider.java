/*
 * Interface for a supplier of Notification.Builder instances.
 */
package com.mobile.launcher;

import android.app.Notification;

public interface NotificationBuilderProvider
{
    Notification.Builder createBuilder();
}
