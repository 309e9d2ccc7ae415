/*
 * Contract for receiving a service start request, with its intent and start id, and a notice of
 * the service's exit.
 */
package com.mobile.launcher;

import android.content.Intent;

public interface ServiceCallback {

    void handleServiceRequest(Intent intent, int startId);

    void handleServiceExit();
}
