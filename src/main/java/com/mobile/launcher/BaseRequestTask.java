/*
 * Request task base that, once each execution has delivered its result, reads the response's
 * exception code and notifies the application of a session failure for codes 4, 42 and 403.
 */
package com.mobile.launcher;

/**
 * 请求执行类，在执行结束后检查session是否失效
 */
public abstract class BaseRequestTask extends TaskExecutor2 {

	public BaseRequestTask(ModularApplication context, ResultReceiver taskRef) {
		super(context, taskRef);
	}

	@Override
	protected void handleSessionFailure(TaskContext exeContext) {
		// 如果返回码表示session失效，通知获取session
		if(null != exeContext.getResponse()){
			// Other codes pass silently.
			int responseCode = (exeContext.getResponse()).getExCode();
			// session失效的错误码
			switch (responseCode){
				case 4:
				case 42:
				case 403: {
					this.context.handleMobEmptyMessage(ResourceIds2.Id.msg_mob_response_session_fail);
					break;
				}
			}
		}
	}
}
