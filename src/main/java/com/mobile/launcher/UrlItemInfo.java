/*
 * Holds a label, a URL and a list of string items as a mutable bean with plain getters and setters
 * and no validation of any value.
 */
package com.mobile.launcher;

import java.util.List;

public class UrlItemInfo {
    private List<String> items;
    private String label;
    private String url;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
