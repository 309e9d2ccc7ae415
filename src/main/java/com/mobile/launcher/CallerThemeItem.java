/*
 * Gson bean for one caller theme entry in the 'showItems' list; it is also the item type that
 * CallerItemLoader loads.
 */
package com.mobile.launcher;

import com.google.gson.annotations.SerializedName;

public class CallerThemeItem extends BaseBean implements Downloadable
{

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

    /**
     * Stays 0 when the JSON has no 'state'.
     */
    @SerializedName("state")
    private  int state = 0;

    /**
     * Has no SerializedName, so Gson maps it by field name; the initializer makes it true for
     * items built from JSON without that field.
     */
    private boolean selectable = true;

    @Override
    public int getState() {
        return state;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {

        return title;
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

    }
