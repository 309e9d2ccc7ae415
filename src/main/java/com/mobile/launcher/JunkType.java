package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A junk group row: title, size text, check state, progress while scanning, and its entries. The
 * item count holds the group's icon drawable id.
 */
public class JunkType extends ListEntry {

    private String title;
    private boolean checked;
    private String totalSize;
    private boolean progressVisible;
    private int itemCount;
    private final List<JunkEntry> children = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public JunkType setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public JunkType setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public JunkType setTotalSize(String totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public JunkType setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        return this;
    }

    public int getItemCount() {
        return itemCount;
    }

    public JunkType setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public List<JunkEntry> getChildren() {
        return children;
    }

    public JunkEntry getChild(int index) {
        return children.get(index);
    }

    public void addChild(JunkEntry entry) {
        children.add(entry);
    }
}
