package com.mobile.launcher;

import android.os.Message;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

public class ProgressChromeClient extends CustomWebChromeClient {

	private String title;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress goes to the enclosing BaseLinearLayout if there is one. Otherwise it goes to the
		// view itself when that is a BaseWebView, and in any other case it is dropped.
		ViewParent parent = view.getParent();
		if (parent != null && parent instanceof BaseLinearLayout) {
			Message message = Message.obtain();
			message.what = Resource.Id.msg_web_page_on_changed;
			// arg1 carries the load percentage, from 0 to 100.
			message.arg1 = newProgress;
			BaseLinearLayout widget = (BaseLinearLayout) parent;
			widget.propagateMessage(message);
		} else {
			if (view instanceof BaseWebView) {
				Message message = Message.obtain();
				message.what = Resource.Id.msg_web_page_on_changed;
				message.arg1 = newProgress;
				BaseWebView webView = (BaseWebView) view;
				webView.propagateMessage(message);
			}
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning false leaves console messages to the default handling.
		return false;
	}
}
