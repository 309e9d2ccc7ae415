package com.mobile.launcher;

/**
 * Base for all ad sources. name is null until setName is called. timeoutMs is in milliseconds and
 * defaults to 9000.
 */
public abstract class AdSource {
    private String name;
    protected int timeoutMs = 9000;
    protected Object listener;

    public void setName(String value)
    {
        this.name = value;
    }

    public String getName() {
        return this.name;
    }

    public abstract String getType();

    /**
     * Takes the callbacks object of this source's kind; the scene's load queue gives the adapter.
     */
    public void setListener(Object listener) {
        this.listener = listener;
    }

    /**
     * Starts loading; the result comes through the listener. A source that cannot load by itself
     * throws, and the queue moves on.
     */
    public void load() throws AdException {
        throw new AdException(name, getType(), "not loadable by itself");
    }
}
