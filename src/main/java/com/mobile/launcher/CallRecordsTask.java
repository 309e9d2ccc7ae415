package com.mobile.launcher;

import java.util.List;

/**
 * 来电记录的task
 */
public class CallRecordsTask extends BaseRequestTask {

    /**
     * 来电模块
     */
    private CallerModule callerModule;

    /**
     * 构造方法
     * @param module module模块
     * @param callback api结果回调对象
     */
    public CallRecordsTask(CallerModule module, ResultReceiver callback) {
        // The module must be non-null. Its context goes to the base task, and the module is kept
        // so doRequest can give the payload to its item loader, keyed by the task mark.
        super(module.getContext(), callback);
        callerModule = module;
    }

    /**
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

        //通知列表加载器
        loader.saveList(requestId, (List<CallerThemeItem>) taskControl.getPayload());
    }
}
