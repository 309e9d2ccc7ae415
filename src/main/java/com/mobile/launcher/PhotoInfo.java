/*
 * Plain holder for a photo's Uri and name, mapped by Gson to the fields 'photoUri' and 'name'.
 */
package com.mobile.launcher;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class PhotoInfo {
    @SerializedName("photoUri")
    private Uri photoUri;

    @SerializedName("name")
    private String name;

    // Getter和Setter方法
    public Uri getPhotoUri() { return photoUri; }
    public String getName() { return name; }

    public void setPhotoUri(Uri photoUri) { this.photoUri = photoUri; }
    public void setName(String name) { this.name = name; }
}
