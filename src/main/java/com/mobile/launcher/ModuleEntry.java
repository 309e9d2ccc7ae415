/*
 * Pairs a module name with a ServiceCallback; only the callback has a getter.
 */
package com.mobile.launcher;

public class ModuleEntry
{
    private ServiceCallback module;
    private String moduleName;
    
    public ServiceCallback getModule() {
        return this.module;
    }
    
    public ModuleEntry(final String moduleName, final ServiceCallback module) {
        this.moduleName = moduleName;
        this.module = module;
    }
}
