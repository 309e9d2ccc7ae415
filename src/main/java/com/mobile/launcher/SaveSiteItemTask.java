package com.mobile.launcher;

public class SaveSiteItemTask extends BaseRequestTask {

	public SaveSiteItemTask(ModularApplication app, ResultReceiver result) {
		super(app, result);
	}

	@Override
	public void doRequest(TaskContext taskContext) {
		// The payload must be a DetailedWeather, or this cast throws ClassCastException.
		DetailedWeather detailedWeather = (DetailedWeather)taskContext.getPayload();
		VideoDownloadModule browserModule = (VideoDownloadModule)this.context.getSubModule("browser_module");

		ConfigHolder fileStore = browserModule.getFileStore();
		fileStore.setConfig(detailedWeather);
		// the home screen (XLauncher) hands it to the weather module and the clock widget
		this.context.handleMobEmptyMessage(R.id.s8);
	}

}
