/*
 * Mutable description of one installed app: system flag, icon, label, package name, size and
 * install time. Each setter returns the same object, so calls chain, as in new
 * AppInfo2().setName(n).setSystem(false). The natural order (compareTo) puts every non-system app
 * before every system app, and orders apps with the same flag by name. The selected flag plays no
 * part in that order and can be changed through the public field or its accessors.
 */
package com.mobile.launcher;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo2 implements Comparable {

    public boolean selected;
    private PackageInfo packageInfo;
    private boolean system;
    private Drawable icon;
    private String name;
    private String packageName;
    private long size;
    private long installTime;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    @Override
    public int compareTo(Object o) {
        // The cast means comparing with any other type throws ClassCastException, and a null
        // argument fails with NullPointerException inside compareWith.
        return compareWith((AppInfo2) o);
    }

    public AppInfo2 setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public boolean isSystem() {
        return system;
    }

    public AppInfo2 setSystem(boolean system) {
        this.system = system;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public AppInfo2 setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public AppInfo2 setName(String name) {
        this.name = name;
        return this;
    }

    public long getSize() {
        return size;
    }

    public AppInfo2 setSize(long size) {
        this.size = size;
        return this;
    }

    public AppInfo2 setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppInfo2 setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "mPackageInfo=" + packageInfo +
                ", mIsSystem=" + system +
                ", mDrawable=" + icon +
                ", mName='" + name + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mSize=" + size +
                ", mInstallTime=" + installTime +
                '}';
    }

    public int compareWith(AppInfo2 another) {
        if ((isSystem() && another.isSystem()) || (!isSystem() && !another.isSystem())) {
            // When both flags are equal the names decide, using case-sensitive String.compareTo.
            // For example, "Maps" against "Clock" is positive, so Clock sorts first. A null name
            // on either side throws NullPointerException.
            return this.getName().compareTo(another.getName());
        } else if (isSystem() && !another.isSystem()) {
            // A system app against a user app returns 1, so the system app sorts later. The next
            // branch is the mirror case, and the three branches together cover all four flag
            // pairs.
            return 1;
        } else if (!isSystem() && another.isSystem()) {
            return -1;
        }
        return 0;
    }

}
