package com.mobile.launcher;

/**
 * The analytics marks: the session, the realtime policy (status 1 keeps log lines buffered) and
 * the upload policy.
 */
public class SessionManager extends ActionRegistry {

    private TaskMark mark(String name, TaskMark created) {
        TaskMark mark = services.get(name);
        if (mark == null) {
            mark = created;
            services.put(name, mark);
        }
        return mark;
    }

    public SessionTask getSession() {
        return (SessionTask) mark("session", new SessionTask());
    }

    public TaskMark getRealtimePolicy() {
        return mark("realtime", new TaskMark());
    }

    public TaskMark getUploadPolicy() {
        return mark("upload", new TaskMark());
    }
}
