/*
 * Mutable holder for a notification's title, body, link and image link, filled one field at a time
 * through setters; a new instance has all four null.
 */
package com.mobile.launcher;

public class NotificationPayload {

    private String title;

    private String body;

    private String url;

    private String imageUrl;


    public NotificationPayload() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
