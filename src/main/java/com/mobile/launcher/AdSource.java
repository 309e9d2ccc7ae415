package com.mobile.launcher;

/**
 * Base for all ad sources. name is null until setName is called. timeoutMs is in milliseconds and
 * defaults to 9000.
 */
public abstract class AdSource {
    private String name;
    protected int timeoutMs = 9000;

    public void setName(String value)
    {
        this.name = value;
    }

    public String getName() {
        return this.name;
    }

    public abstract String getType();
}
