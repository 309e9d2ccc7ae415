/*
 * Runs one request per TaskContext and reports the outcome to a ResultReceiver held only weakly,
 * so the task does not keep a discarded receiver alive. execute picks doRequest or onFinish by the
 * mark's status and records any exception as status 2. It then delivers the mark, response and
 * result to the receiver and finally calls handleSessionFailure. waitForDependency is a separate
 * blocking helper.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * 任务执行基类：执行请求，并把结果回传给持有的ResultReceiver
 */
public abstract class TaskExecutor2 {

    private WeakReference<ResultReceiver> taskRef;
    protected Object result;
    protected AppComponent mobManager;
    protected ModularApplication context;

    public TaskExecutor2(ModularApplication context, ResultReceiver taskRef) {
        this.context = context;
        this.taskRef = new WeakReference<>(taskRef);
        this.mobManager = context.getMobManager();
    }

    public ResultReceiver getTaskRef() {
        // Null once the receiver has been collected, and execute then skips delivery.
        ResultReceiver c = this.taskRef.get();
        return c;
    }

    public void setTaskRef(ResultReceiver activity) {
        this.taskRef = new WeakReference<>(activity);
    }

    public void waitForDependency(TaskMark mark) {

        TaskMark dependTask = mark.getDependTask();
        if (null != dependTask) {
            // Blocks the calling thread for at most 50 × 150 ms, about 7.5 seconds, and returns
            // even if the dependency is still at status 1.
            if (dependTask.getTaskStatus() == 1) {
                // 最多等待50次，每次150毫秒
                for (int i = 0; dependTask.getTaskStatus() == 1 && i < 50; i++) {
                    SystemClock.sleep(150);
                }
            }
        }
    }

    public void execute(TaskContext exeContext) {

        TaskMark taskMark = exeContext.getTaskMark();
        try {
            if (taskMark.getTaskStatus() == 0) {
                // Type 1 marks get the onRetry hook before the request, and other types go
                // straight to doRequest.
                if (taskMark.getTaskType() == 1) {
                    onRetry(taskMark);

                }

                taskMark.setLastExecuteTime(System.currentTimeMillis());

                doRequest(exeContext);
            } else {

                // Any status other than 0 skips the request and only runs onFinish.
                onFinish(exeContext);

            }
        } catch (Exception e) {
            taskMark.setTaskStatus(2);
            e.printStackTrace();
        }
        ResultReceiver taskRef = this.getTaskRef();
        if (null != taskRef) {
            // Skips a finishing Activity, while receivers that are not Activities always get the
            // result.
            if (!(taskRef instanceof Activity) || !((Activity)taskRef).isFinishing()) {
                taskRef.receiveResult(taskMark, exeContext.getResponse(),
                        this.result);
            }
        }

        // Runs after delivery, and also when the request threw, since the exception is caught
        // above.
        handleSessionFailure(exeContext);
    }

    public abstract void doRequest(TaskContext exeContext);

    public void onResult(TaskContext exeContext, TaskMark mark) {

    }

    protected void onRetry(TaskMark mark) {

    }

    protected abstract void handleSessionFailure(TaskContext exeContext);

    public void onFinish(TaskContext exeContext) {
    }
}
