package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Hooks that the home screen calls at each step of its life, for an extension to add its own work.
 */
public interface LauncherCallbacks {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    boolean startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData);

    void bindAllApplications(ArrayList<AppInfo> apps);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args);

    void onHomeIntent(boolean internalStateHandled);

    boolean handleBackPressed();

    void onTrimMemory(int level);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onLauncherProviderChange();
}
