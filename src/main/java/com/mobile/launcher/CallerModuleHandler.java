/*
 * Turns caller-module requests into invocations. Each handler method either re-prepares an
 * invocation that is already pending for the given task mark, or wraps a new CallStateTask or
 * CallRecordsTask under a fixed numeric key and invokes it on target. The caller module is looked
 * up once in the constructor and shared by every task built here.
 */
package com.mobile.launcher;

/**
 * 来电模块的处理类
 */
public class CallerModuleHandler extends ServiceBase {

    /**
     * 来电模块对象
     */
    private CallerModule callerModule;

    /**
     * 构造方法
     * @param hostCtx 上下文
     * @param dispatcher 消息调度
     */
    public CallerModuleHandler(ModularApplication hostCtx, ActionMarker dispatcher) {
        super(hostCtx, dispatcher);
        callerModule = (CallerModule) hostCtx.getSubModule("caller_module");
    }

    /**
     * 处理获取通话状态的请求
     * @param callback 回调函数
     * @param control 请求模型
     */
    public void handleCall(ResultReceiver callback, TaskMark control) {
        try {
            if (ActionInvocation.isPending(control)) {
                prepareInvocation(callback, control);
            } else {
                newInvocation(new CallStateTask(callerModule, callback),
                        control, 1108021340L, null)
                        .invoke(target, new Object[]{});
            }
        } catch (Exception e) {
            // Any exception, including one from task construction or invoke, is only printed, so
            // this method gives its caller no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * 处理获取通话记录的请求
     * @param callback 回调函数
     * @param control 请求模型
     * @param itemId 项id
     */
    public void handleCallWithArg(ResultReceiver callback, TaskMark control, String itemId) {
        try {
            if (ActionInvocation.isPending(control)) {
                prepareInvocation(callback, control);
            } else {
                // itemId is the only invoke argument; handleCall passes an empty argument array
                // instead.
                newInvocation(new CallRecordsTask(callerModule, callback),
                        control, 1108021247L, null)
                        .invoke(target, new Object[]{itemId});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
