/*
 * Plain holder for one loaded ad's title, ad unit id, image URLs and filled flag; LatentAdSource
 * treats a missing or empty ad unit id as no fill.
 */
package com.mobile.launcher;

public class AdDetails {

    private String title;
    boolean filled;
    private String adUnitId;
    private String[] imageUrls;

    public void setTitle(String value)
    {
        this.title = value;
    }

    public AdDetails() {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setImageUrls(String[] value)
    {
        this.imageUrls = value;
    }

    public void setFilled(boolean value)
    {
        this.filled = value;
    }
}
