/*
 * Hands out one lazily created instance of each of eight TaskMark subclasses, kept in the services
 * map inherited from ActionRegistry. Every getter follows the same steps: look up the simple class
 * name, create and store an instance on a miss, and return it. Later calls then return the stored
 * object, so callers share one instance per class for as long as the map keeps it.
 */
package com.mobile.launcher;

public class ModuleRegistry<T extends TaskMark> extends ActionRegistry {


    public ModuleJ getModuleJInstance() {
        // The key is the simple class name without the package, so any other entry stored under
        // "ModuleJ" is found here too.
        final String key = ModuleJ.class.getSimpleName();
        // The cast throws ClassCastException if the entry under this key is not a ModuleJ.
        ModuleJ service = (ModuleJ) services.get(key);
        // A null result means no instance has been created yet under this key.
        if (service == null) {
            service = new ModuleJ();
            // Storing the new instance is what makes later calls return this same object.
            services.put(key, service);
        }
        return service;
    }
    public ModuleL getModuleLInstance() {
        final String key = ModuleL.class.getSimpleName();
        ModuleL service = (ModuleL) services.get(key);
        if (service == null) {
            service = new ModuleL();
            services.put(key, service);
        }
        return service;
    }
    public ModuleF getModuleFInstance() {
        final String key = ModuleF.class.getSimpleName();
        ModuleF service = (ModuleF) services.get(key);
        if (service == null) {
            service = new ModuleF();
            services.put(key, service);
        }
        return service;
    }
    public ModuleG getModuleGInstance() {
        final String key = ModuleG.class.getSimpleName();
        ModuleG service = (ModuleG) services.get(key);
        if (service == null) {
            service = new ModuleG();
            services.put(key, service);
        }
        return service;
    }
    public ModuleI getModuleIInstance() {
        final String key = ModuleI.class.getSimpleName();
        ModuleI service = (ModuleI) services.get(key);
        if (service == null) {
            service = new ModuleI();
            services.put(key, service);
        }
        return service;
    }
    public ModuleK getModuleKInstance() {
        final String key = ModuleK.class.getSimpleName();
        ModuleK service = (ModuleK) services.get(key);
        if (service == null) {
            service = new ModuleK();
            services.put(key, service);
        }
        return service;
    }
    public ModuleE getModuleEInstance() {
        final String key = ModuleE.class.getSimpleName();
        ModuleE service = (ModuleE) services.get(key);
        if (service == null) {
            service = new ModuleE();
            services.put(key, service);
        }
        return service;
    }
    public ModuleH getModuleHInstance() {
        final String key = ModuleH.class.getSimpleName();
        ModuleH service = (ModuleH) services.get(key);
        if (service == null) {
            service = new ModuleH();
            services.put(key, service);
        }
        return service;
    }
}
