/*
 * Asynchronous call-state task: the constructor keeps the caller module, and doRequest later
 * passes the context's payload to that module's item loader, keyed by the task mark.
 */
package com.mobile.launcher;

import java.util.List;

/**
 * 当前通话状态的异步任务
 */
public class CallStateTask extends BaseRequestTask {
    /**
     * 来电模块
     */
    private CallerModule callerModule;

    /**
     * 构造方法
     *
     * @param module   module模块
     * @param callback api结果回调对象
     */
    public CallStateTask(CallerModule module, ResultReceiver callback) {
        super(module.getContext(), callback);
        callerModule = module;
    }

    /**
     * 执行任务
     *
     * @param taskControl 任务控制对象
     */
    @Override
    public void doRequest(TaskContext taskControl) {
        //获取来电业务对象
        CallerModule call = callerModule;

        //获取列表加载器
        CallerItemLoader loader = call.getItemLoader();

        //获取请求id
        TaskMark requestId = taskControl.getTaskMark();


       // A payload that is not a List throws ClassCastException here.
       loader.saveList(requestId,(List<CallerThemeItem>) taskControl.getPayload());
    }
}
