/*
 * Download record that extends BaseDownloadable with a second item id, which defaults to 0.
 */
package com.mobile.launcher;

public class DownloadItem extends BaseDownloadable implements Cloneable {

    private long itemId2 =0L;

    public long getItemId2() {
        return itemId2;
    }

    public void setItemId2(long itemId2) {
        this.itemId2 = itemId2;
    }
}
