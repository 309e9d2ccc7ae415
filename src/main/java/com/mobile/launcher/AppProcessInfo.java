package com.mobile.launcher;

import android.graphics.drawable.Drawable;

/**
 * One app the cleaners list: a running process, or an installed app in the scan's fallback.
 * Memory is in bytes.
 */
public class AppProcessInfo {

    private String processName;
    private int pid;
    private int uid;
    private String appName;
    private Drawable icon;
    private long memory;
    private boolean selected;
    private boolean system;

    public AppProcessInfo() {
    }

    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getUid() {
        return uid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
