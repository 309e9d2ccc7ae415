/*
 * Runs a service whose work is done entirely by modules. On creation it collects each
 * ModuleEntry's module from the ModularApplication instance, in list order. It then forwards each
 * start request that carries an action, and the final destroy, to every collected module.
 */
package com.mobile.launcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * A host service that passes start and stop events to every ServiceCallback module supplied by
 * ModularApplication.
 */
public class AppStateService extends Service {
    private ArrayList<ServiceCallback> servicePartList = new ArrayList<>();

    @Override
    public void onCreate() {
        // Setup failures are only logged, for example getServiceParts returning a list that is not
        // an ArrayList, which makes the cast throw. The service then keeps running with no
        // modules.
        try {
            initAppStatePart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppStatePart() throws Exception {
        ModularApplication hostContext = ModularApplication.getInstance();
        if (hostContext != null) {
            ArrayList<ModuleEntry> serviceParts = (ArrayList<ModuleEntry>) hostContext.getServiceParts();
            if (serviceParts != null) {
                for (ModuleEntry servicePart : serviceParts) {
                    this.servicePartList.add(servicePart.getModule());
                }
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null && intent.getAction() != null) {
            for (ServiceCallback callback : this.servicePartList) {
                // Each module call is isolated, so one throwing module does not stop delivery to
                // the rest.
                try {
                    callback.handleServiceRequest(intent, startId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // 1 is START_STICKY: the system may restart the service with a null intent, which onStart
        // ignores.
        return 1;
    }

    @Override
    public void onDestroy() {
        for (ServiceCallback callback : this.servicePartList) {
            try {
                callback.handleServiceExit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
