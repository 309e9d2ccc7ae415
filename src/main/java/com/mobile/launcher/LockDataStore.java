/*
 * Holds the lock module's shared state in memory: a map from package name to a locked flag, and a
 * whitelist of package names. The getters return the live objects, which callers change in place,
 * and the setters swap in new ones.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 该仓库对应到LockModule当中
 */
public class LockDataStore  {

    private HashMap<String, Boolean> lockedPackages = new HashMap<>();

    private List<String> whitelist = new ArrayList<>();

    public LockDataStore(ModularApplication app, LockModule module) {
    }

    public HashMap<String, Boolean> getLockedPackages() {
        return lockedPackages;
    }

    public void setLockedPackages(HashMap<String, Boolean> lockedPackages) {
        this.lockedPackages = lockedPackages;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(List<String> whitelist) {
        this.whitelist = whitelist;
    }
}
