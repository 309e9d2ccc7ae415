package com.mobile.launcher;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the service method that carries a given id (ApiMethod, MethodId, ActionMark, ActionId or
 * Tracked) off the main thread. The mark is 1 while it runs, then 0 with the method's result as
 * the payload, or 2 with the ActionException; the task then runs on the main looper and hands the
 * outcome to its receiver.
 */
public class ActionInvocation {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<TaskMark, ActionInvocation> RUNNING = new ConcurrentHashMap<TaskMark, ActionInvocation>();

    private final TaskExecutor2 task;
    private final TaskMark mark;
    private final long methodId;

    public ActionInvocation(TaskExecutor2 task, TaskMark mark, long methodId) {
        this.task = task;
        this.mark = mark;
        this.methodId = methodId;
    }

    public static boolean isPending(TaskMark mark) {
        return mark != null && mark.getTaskStatus() == 1 && RUNNING.containsKey(mark);
    }

    /**
     * The running invocation of a pending mark, which now reports to the given receiver.
     */
    static ActionInvocation resume(ResultReceiver receiver, TaskMark mark) {
        ActionInvocation running = RUNNING.get(mark);
        if (running != null) {
            running.task.setTaskRef(receiver);
        }
        return running;
    }

    public void invoke(final ActionMarker service, final Object... args) {
        mark.setTaskStatus(1);
        RUNNING.put(mark, this);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final TaskContext context = new TaskContext(mark);
                task.waitForDependency(mark);
                try {
                    context.setPayload(findMethod(service).invoke(service, args));
                    mark.setTaskStatus(0);
                } catch (Exception e) {
                    context.setResponse(toActionException(e));
                    mark.setTaskStatus(2);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // a new invocation of the mark may run already: only this one's entry goes
                        RUNNING.remove(mark, ActionInvocation.this);
                        task.execute(context);
                    }
                });
            }
        });
    }

    private Method findMethod(ActionMarker service) throws ActionException {
        for (Method method : service.getClass().getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                if (idOf(annotation) == methodId) {
                    return method;
                }
            }
        }
        throw new ActionException(5, "no method " + methodId + " in " + service.getClass().getName());
    }

    private static long idOf(Annotation annotation) {
        if (annotation instanceof ApiMethod) {
            return ((ApiMethod) annotation).value();
        } else if (annotation instanceof MethodId) {
            return ((MethodId) annotation).value();
        } else if (annotation instanceof ActionMark) {
            return ((ActionMark) annotation).mark();
        } else if (annotation instanceof ActionId) {
            return ((ActionId) annotation).value();
        } else if (annotation instanceof Tracked) {
            return ((Tracked) annotation).id();
        }
        return Long.MIN_VALUE;
    }

    private static ActionException toActionException(Exception e) {
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        if (cause instanceof ActionException) {
            return (ActionException) cause;
        }
        return new ActionException(5, String.valueOf(cause), cause);
    }
}
