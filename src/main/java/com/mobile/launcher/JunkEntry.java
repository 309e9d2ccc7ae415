package com.mobile.launcher;

/**
 * One cleanable item of a junk group. Type: 0 app cache (path = package), 1 APK, 2 temp file,
 * 3 log file.
 */
public class JunkEntry {

    private final CacheItem item;
    private final int type;
    private boolean checked;

    public JunkEntry(CacheItem item, int type) {
        this.item = item;
        this.type = type;
        this.checked = item.isChecked();
    }

    public CacheItem getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
