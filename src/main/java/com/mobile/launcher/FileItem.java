package com.mobile.launcher;

/**
 * A folder of images: its path, its first image (label) and its image count (type).
 */
public class FileItem {

    private String path;
    private String label;
    private int type;

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }
}
