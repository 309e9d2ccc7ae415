package com.mobile.launcher;

/**
 * The weather module's task marks, one per request name, from ActionRegistry's map.
 */
public class ThemeBaseModule extends ActionRegistry {

    public TaskMark getMark(String name) {
        TaskMark mark = services.get(name);
        if (mark == null) {
            mark = new TaskMark();
            services.put(name, mark);
        }
        return mark;
    }
}
