package com.mobile.launcher;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the application's modules by name and initialises each one once the modules it depends on
 * are initialised; a delayed module is initialised on a later turn of the main looper.
 */
public class ModuleManager {

    private final Map<String, LauncherModule> modules = new LinkedHashMap<String, LauncherModule>();
    private final List<ModuleConfig> waiting = new ArrayList<ModuleConfig>();
    private final Set<String> started = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void addModule(String name, ModuleConfig config) throws Exception {
        modules.put(name, config.getModule());
        waiting.add(config);
        startWaiting();
    }

    private void startWaiting() throws Exception {
        boolean progress = true;
        while (progress) {
            progress = false;
            for (ModuleConfig next : new ArrayList<ModuleConfig>(waiting)) {
                if (started.containsAll(next.getDependModules())) {
                    waiting.remove(next);
                    if (!next.isDelay()) {
                        started.add(next.getModuleName());
                    }
                    start(next);
                    progress = true;
                }
            }
        }
    }

    private void start(final ModuleConfig config) throws Exception {
        if (!config.isDelay()) {
            config.getModule().initModule();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    config.getModule().initModule();
                    synchronized (ModuleManager.this) {
                        started.add(config.getModuleName());
                        startWaiting();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public LauncherModule getModule(String name) {
        return modules.get(name);
    }

    public Map<String, LauncherModule> getModules() {
        return modules;
    }
}
