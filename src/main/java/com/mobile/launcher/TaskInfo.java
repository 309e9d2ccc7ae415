/*
 * Mutable holder of a priority, title and subtitle. Until they are set, priority is 0 and both
 * strings are null.
 */
package com.mobile.launcher;

public class TaskInfo {

    private int priority;

    private String title;

    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPriority() {
    	return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
