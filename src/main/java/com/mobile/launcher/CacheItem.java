package com.mobile.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A junk file or an app's cache, or a group of them (children). The package name field holds the
 * file path for files; getPath reads that same field.
 */
public class CacheItem {

    private long size;
    private String name;
    private String packageName;
    private boolean visible;
    private boolean checked;
    private boolean expanded;
    private Bitmap icon;
    private final List<CacheItem> children = new ArrayList<>();

    public long getSize() {
        return size;
    }

    public CacheItem setSize(long size) {
        this.size = size;
        return this;
    }

    public String getName() {
        return name;
    }

    public CacheItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return packageName;
    }

    public CacheItem setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public CacheItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public CacheItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public CacheItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public List<CacheItem> getChildren() {
        return children;
    }
}
