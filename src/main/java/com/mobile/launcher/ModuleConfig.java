/*
 * Describes one LauncherModule under a name, with a delay flag and a list of the names of modules
 * it depends on.
 */
package com.mobile.launcher;

import java.util.ArrayList;

public class ModuleConfig
{
    private String moduleName;
    private LauncherModule module;
    private boolean delay;
    private ArrayList<String> dependModules;
    
    public ModuleConfig(final String moduleName, final LauncherModule module) {
        this.dependModules = new ArrayList<String>();
        this.moduleName = moduleName;
        this.module = module;
    }
    
    /**
     * Returns the live list rather than a copy, so callers add dependencies by changing it. It
     * starts empty and is never null.
     */
    public ArrayList<String> getDependModules() {
        return this.dependModules;
    }
    
    public LauncherModule getModule() {
        return this.module;
    }
    
    public String getModuleName() {
        return this.moduleName;
    }
    
    public boolean isDelay() {
        return this.delay;
    }
    
    public void setDelay(final boolean delay) {
        this.delay = delay;
    }
    
    @Override
    public String toString() {
        // Reads the module's class name, so a null module passed to the constructor makes toString
        // throw NullPointerException.
        return "ModuleConfig{moduleName='" + this.moduleName + '\'' + ", className='" + this.module.getClass().getName() + '\'' + ", delay=" + this.delay + ", dependModules=" + this.dependModules + '}';
    }
}
