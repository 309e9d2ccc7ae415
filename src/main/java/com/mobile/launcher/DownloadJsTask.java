/*
 * Caches downloaded script text. The payload string is stored in the module's file store under the
 * URL of the task's mark, which must be a WeatherRequest.
 */
package com.mobile.launcher;

public class DownloadJsTask extends BaseRequestTask {

	public DownloadJsTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		WeatherRequest mark = (WeatherRequest)taskContext.getTaskMark();
		String data = (String)taskContext.getPayload();
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		ConfigHolder fileStore = browserModule.getFileStore();
		fileStore.putExtra(mark.getUrl(), data);
	}

}
