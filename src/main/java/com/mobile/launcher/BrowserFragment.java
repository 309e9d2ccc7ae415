package com.mobile.launcher;

import android.content.Context;
import android.os.Message;

public class BrowserFragment extends PageFragment<ModularApplication> {

	protected VideoDownloadModule browserModule;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.browserModule = (VideoDownloadModule)app.getSubModule("browser_module");
	}


	protected void sendEmptyMessage(int what) {
		sendMessage(what, null);
	}

	protected void sendMessage(int what, Object obj) {
		// Message.obtain reuses pooled messages instead of allocating new ones.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		dispatchMessage(msg);
	}

	/**
	 * Delivers the message to this fragment after delayMs (timeouts and polls pass their delay
	 * here), so removeMessage cancels it.
	 */
	protected void sendMessage(int what, long delayMs) {
		sendDelayedMessage(what, delayMs);
	}

	public boolean shouldKeepAlive() {
		return false;
	}
}
