/*
 * Base for presenters that answer to a view. It keeps the application, the browser module looked
 * up under the key browser_module, and a FlushListener callback that receives message ids.
 * Subclasses implement receiveResult from ResultReceiver.
 */
package com.mobile.launcher;

public abstract class BasePresenter<A extends ModularApplication, I extends BasePresenter.FlushListener>
		implements ResultReceiver {
	protected ModularApplication app;
	protected VideoDownloadModule browserModule;
	protected I listener;

	public BasePresenter(A app, I callback) {
		this.app = app;
		browserModule = (VideoDownloadModule) app.getSubModule("browser_module");
		listener = callback;
	}

	public interface PresenterCallback {

	}

	public interface FlushListener {
		void flushView(int msgId);
	}
}
