package com.mobile.launcher;

/**
 * One ad event for the application's recordAd: type, key and description, with no timestamp.
 */
public class EngineAdInfo implements ItemInfo2 {

    private final String type;
    private final String key;
    private final String desc;

    public EngineAdInfo(String type, String key, String desc) {
        this.type = type;
        this.key = key;
        this.desc = desc;
    }

    @Override
    public String getName() {
        return type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return desc;
    }

    @Override
    public long getTimestamp() {
        return -1;
    }
}
