// Stand-in for Firebase Instance ID (not available here): no network. The id is a UUID made on
// the device once and kept in SharedPreferences; getInstanceId()'s Task completes with it on
// the main looper. Firebase finds the app context through its own ContentProvider; the
// stand-in asks ActivityThread.currentApplication() by reflection instead.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id_stand_in";
    private static final String KEY_ID = "instance_id";
    private static FirebaseInstanceId instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        handler.post(() -> {
            try {
                String id = getOrCreateId();
                source.setResult(() -> id);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static synchronized String getOrCreateId() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No application context yet");
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
