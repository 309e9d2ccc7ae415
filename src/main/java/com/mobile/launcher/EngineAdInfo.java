package com.mobile.launcher;

/**
 * One recorded event (type, key, description) for BaseActivity3's record message; no timestamp.
 * (Browser-side minimum; the ad core gives the class.)
 */
public class EngineAdInfo implements ItemInfo2 {

    private final String name;
    private final String key;
    private final String value;

    public EngineAdInfo(String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public long getTimestamp() {
        return -1;
    }
}
