package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper or theme of the server list. Type is "free", "pro", "gift" or "sub"; ids above
 * 30000 are themes. The layers are resourceCount files unpacked as <cache dir><id>_<n>.
 */
public class WallpaperBean implements Identifiable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("preImageUrl")
    private String preImageUrl;

    @SerializedName("hasDownload")
    private boolean hasDownload;

    @SerializedName("resourceCount")
    private int resourceCount;

    @SerializedName("offset")
    private int offset;

    @SerializedName("dt")
    private float dt;

    @SerializedName("gyo")
    private float gyo;

    @SerializedName("lock")
    private boolean lock;

    @SerializedName("block")
    private boolean block;

    /** The placeholder colour behind the item, picked once by the list. */
    private transient int palette;

    @Override
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPreImageUrl() {
        return preImageUrl;
    }

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public int getOffset() {
        return offset;
    }

    public float getDt() {
        return dt;
    }

    public float getGyo() {
        return gyo;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isBlock() {
        return block;
    }

    public int getPalette() {
        return palette;
    }

    public void setPalette(int palette) {
        this.palette = palette;
    }
}
