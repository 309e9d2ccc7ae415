/*
 * Finds the current process name by matching this process's pid in the ActivityManager's list of
 * running app processes. isMainProcess compares that name with the app's package name. The lookup
 * returns null when the list is null or empty and an empty string when no entry matches, and
 * either result makes isMainProcess false.
 */
package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public final class ProcessUtils {

  public static boolean isMainProcess() {
    return Utils.getApp().getPackageName().equals(getCurrentProcessName());
  }

  public static String getCurrentProcessName() {
    ActivityManager am =
        ((ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
    if (info == null || info.size() == 0) return null;
    int pid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo aInfo : info) {
      if (aInfo.pid == pid) {
        // An entry with this pid but a null name is skipped, and the loop keeps going.
        if (aInfo.processName != null) {
          return aInfo.processName;
        }
      }
    }
    return "";
  }
}
