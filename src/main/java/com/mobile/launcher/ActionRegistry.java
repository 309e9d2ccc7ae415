package com.mobile.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps task marks by name, so one mark per name is shared by everyone who asks for it.
 */
public class ActionRegistry {

    protected Map<String, TaskMark> services = new ConcurrentHashMap<String, TaskMark>();

    public void clear() {
        services.clear();
    }
}
