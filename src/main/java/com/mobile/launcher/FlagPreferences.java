/*
 * Keeps a set of boolean flags mirrored into the tutorial SharedPreferences, and each flag turns
 * from false to true once its subclass-defined condition holds. The constructor loads the flags
 * right away, so a subclass's initFlags runs before that subclass's own constructor body and
 * cannot rely on its own fields being set.
 */
package com.mobile.launcher;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Set;

public abstract class FlagPreferences<A extends ModularApplication> {
    public final static String TAG = "sx";

    protected A app;

    private HashMap<String, Boolean> flags = new HashMap<String, Boolean>();

    private SharedPreferences prefs;

    public FlagPreferences(A app) {
        this.app = app;
        this.prefs = app.getSharedPrefManager().getTutorialPrefs();

        this.loadFlags();
    }

    /**
     * Only keys added through registerFlag in initFlags are read. A stored value is restored, and
     * a key missing from the prefs is written as false and committed at once.
     */
    private void loadFlags() {
        this.initFlags();
        Set<String> keys = flags.keySet();
        for (String key:keys){
            if(this.prefs.contains(key)){
                flags.put(key, prefs.getBoolean(key, false));
            }else{
                flags.put(key, false);
                prefs.edit().putBoolean(key, false).commit();
            }
        }
    }

    protected abstract void initFlags();

    protected void registerFlag(String key){
        this.flags.put(key, false);
    }

    public boolean trySetFlag(String key){
        return checkAndSetFlag(key, false);
    }


    /**
     * A flag that is already true is not checked again unless force is set, so trySetFlag on a set
     * flag returns false. A true result is stored in the map and committed to the prefs. For a key
     * that was never registered, flags.get returns null, unboxing it throws, and the catch returns
     * false.
     */
    private boolean checkAndSetFlag(String key, boolean force) {
        boolean hit = false;
        try {
            if (force || !flags.get(key)) {
                hit = checkCondition(key);
            }
            if (!hit) {
                return hit;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        flags.put(key, true);
        prefs.edit().putBoolean(key, true).commit();
        return hit;
    }
    protected abstract boolean checkCondition(String key);
}
