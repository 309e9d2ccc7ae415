package com.mobile.launcher;

/**
 * Base of the services that run an ActionMarker's methods in the background: a new invocation for
 * an idle mark, or the running one, with the new receiver, for a pending mark.
 */
public class ServiceBase {

    protected ModularApplication context;
    protected ModularApplication client;
    protected ModularApplication application;

    protected ActionMarker marker;
    protected ActionMarker service;
    protected ActionMarker target;

    public ServiceBase(ModularApplication app, ActionMarker marker) {
        this.context = app;
        this.client = app;
        this.application = app;
        this.marker = marker;
        this.service = marker;
        this.target = marker;
    }

    public ActionInvocation newInvocation(TaskExecutor2 task, TaskMark mark, long methodId, Object unused) {
        return new ActionInvocation(task, mark, methodId);
    }

    public ActionInvocation createInvocation(TaskExecutor2 task, TaskMark mark, long methodId, Object unused) {
        return newInvocation(task, mark, methodId, unused);
    }

    public ActionInvocation prepareInvocation(ResultReceiver receiver, TaskMark mark) {
        return ActionInvocation.resume(receiver, mark);
    }

    public ActionInvocation resumeInvocation(ResultReceiver receiver, TaskMark mark) {
        return prepareInvocation(receiver, mark);
    }
}
