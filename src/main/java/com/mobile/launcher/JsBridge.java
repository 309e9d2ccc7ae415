/*
 * Links page JavaScript to the app. The @JavascriptInterface callbacks run on a WebView background
 * thread. They pack their strings into Messages and post them to MessageResponseHandler, which
 * acts on each message code on the thread that built the bridge. Address and weather results go
 * with a ResultListener to the browser module's download dispatcher. The listener later turns the
 * task status into a Resource.Id message, which goes to the view if it is a MessageWebView. Ad and
 * JSON-error callbacks send such messages at once.
 */
package com.mobile.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JsBridge implements Loadable {
	private WebView webView;
	private MessageResponseHandler bridgeHandler;
	private boolean ready = false;
	private ModularApplication moduleManager;
	private VideoDownloadModule browserModule;
	/**
	 * Holds each listener from the time it is submitted until receiveResult finishes, or until the
	 * submission throws.
	 */
	private List<ResultReceiver> pendingRequests;

	JsBridge(WebView view) {
		webView = view;
		moduleManager = ModularApplication.getInstance();
		browserModule = (VideoDownloadModule) moduleManager.getSubModule("browser_module");
		pendingRequests = new ArrayList<ResultReceiver>();
		// The no-argument Handler binds to the constructing thread's Looper, so that thread must
		// have one, and handleMessage runs there.
		bridgeHandler = new MessageResponseHandler(this);
	}

	void runJs(String script) {
		webView.loadUrl("javascript:" + script);
	}

	@JavascriptInterface
	public void onSuccess(String result) {
		// The address string goes under the key onSuccess with code 1, so the parsing runs on the
		// handler's thread and not on the JavaScript thread.
		Message message = bridgeHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("onSuccess", result);
		message.setData(bundle);
		message.what = 1;
		bridgeHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void onJsonException(String result) {
		Message message = bridgeHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("onJsonException", result);
		message.setData(bundle);
		message.what = 2;
		bridgeHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void onAdSuccess() {
		Message message = bridgeHandler.obtainMessage();
		// Ad success uses code 4 and ad failure uses code 3. The handler's switch maps the codes
		// back, so both places must keep the same values.
		message.what = 4;
		bridgeHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void onAdFailed() {
		Message message = bridgeHandler.obtainMessage();
		message.what = 3;
		bridgeHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void onWeatherSuccess(String result) {
		// Uses the same onSuccess bundle key as the address callback, so the handler tells the two
		// apart only by code 6.
		Bundle bundle = new Bundle();
		bundle.putString("onSuccess", result);
		Message message = bridgeHandler.obtainMessage();
		message.what = 6;
		message.setData(bundle);
		bridgeHandler.sendMessage(message);
	}

	@JavascriptInterface
	public void onWeatherFailed(String result) {
		Message message = bridgeHandler.obtainMessage();
		message.what = 5;
		bridgeHandler.sendMessage(message);
	}

	private void parseAddress(String content) {
		String url = webView.getUrl();
		// Looks up the task mark by the URL the WebView shows at the time the handler runs.
		LocalParserVideoInfoTaskMark task = browserModule.getVideoTaskManager().getLocalParserVideoInfoMark(url);
		ResultListener listener = new ResultListener();
		pendingRequests.add(listener);
		try {
			byte[] data = content.getBytes();
			browserModule.getDownloadDispatcher().saveParserInfo(listener, task, data);
		} catch (Exception e) {
			// A failed submission removes the listener, so it does not stay in the list.
			pendingRequests.remove(listener);
			e.printStackTrace();
		}
	}

	private void notifyJsonError() {
		// Only a MessageWebView can forward the message. For any other WebView the error is
		// dropped.
		if (webView instanceof MessageWebView) {
			Message msg = Message.obtain();
			msg.what = Resource.Id.msg_web_page_js_parsing_json_failed;
			MessageWebView webPage = (MessageWebView) webView;
			webPage.forwardMessage(msg);
		}
	}

	private void notifyAdSuccess() {
		if (webView instanceof MessageWebView) {
			Message msg = Message.obtain();
			msg.what = Resource.Id.msg_web_page_advert_replace_success;
			MessageWebView webPage = (MessageWebView) webView;
			webPage.forwardMessage(msg);
		}
	}

	private void notifyAdFailed() {
		if (webView instanceof MessageWebView) {
			if (webView instanceof MessageWebView) {
				Message msg = Message.obtain();
				msg.what = Resource.Id.msg_web_page_advert_replace_failed;
				MessageWebView webPage = (MessageWebView) webView;
				webPage.forwardMessage(msg);
			}
		}
	}

	private void parseWeather(String content) {
		String url = webView.getUrl();
		LocalParserWeatherInfoTaskMark task = browserModule.getVideoTaskManager().getLocalParserWeatherInfoMark(url);
		ResultListener listener = new ResultListener();
		pendingRequests.add(listener);
		try {
			browserModule.getDownloadDispatcher().saveSiteItem(listener, task, content.getBytes());
		} catch (Exception e) {
			pendingRequests.remove(listener);
			e.printStackTrace();
		}
	}

	private void notifyWeatherFailed() {
	}

	/**
	 * Maps task status 0 to a success message and status 2 to a failure message. Other statuses,
	 * null results and exceptions send nothing.
	 */
	class ResultListener implements ResultReceiver {
		private ResultListener() {
		}

		@Override
		public void receiveResult(TaskMark taskResult, ActionException error,
				Object extra) {
			try {
				// A null result forwards nothing.
				if (taskResult != null) {
					// For example, a weather mark with status 2 sends msg_web_page_weather_failed.
					if (taskResult instanceof LocalParserVideoInfoTaskMark) {
						int result = taskResult.getTaskStatus();
						switch (result) {
						case 0:
							if (webView instanceof MessageWebView) {
								Message msg = Message.obtain();
								msg.what = Resource.Id.msg_web_page_js_parsing_address_success;
								MessageWebView webPage = (MessageWebView) webView;
								webPage.forwardMessage(msg);
							}
							break;
						case 2:
							if (webView instanceof MessageWebView) {
								Message msg = Message.obtain();
								msg.what = Resource.Id.msg_web_page_js_parsing_html_failed;
								MessageWebView webPage = (MessageWebView) webView;
								webPage.forwardMessage(msg);
							}
							break;
						}
					} else if (taskResult instanceof LocalParserWeatherInfoTaskMark) {
						int result = taskResult.getTaskStatus();
						switch (result) {
						case 0:
							if (webView instanceof MessageWebView) {
								Message msg = Message.obtain();
								msg.what = Resource.Id.msg_web_page_weather_success;
								MessageWebView webPage = (MessageWebView) webView;
								webPage.forwardMessage(msg);
							}
							break;
						case 2:
							if (webView instanceof MessageWebView) {
								Message msg = Message.obtain();
								msg.what = Resource.Id.msg_web_page_weather_failed;
								MessageWebView webPage = (MessageWebView) webView;
								webPage.forwardMessage(msg);
							}
							break;
						}
					}
				}
			} catch (Exception e) {

			} finally {
				// Runs on every path, exceptions included, so each listener leaves pendingRequests
				// once it has been called.
				pendingRequests.remove(this);
			}
		}
	}

	/**
	 * Static, and holds only a weak reference, so queued messages do not keep the bridge or its
	 * WebView alive. Once the bridge has been collected, messages are ignored.
	 */
	static class MessageResponseHandler extends Handler {
		private final WeakReference<JsBridge> bridgeStub;

		public MessageResponseHandler(JsBridge stub) {
			bridgeStub = new WeakReference<JsBridge>(stub);
		}

		@Override
		public void handleMessage(Message msg) {
			JsBridge bridge = bridgeStub.get();
			if (bridge != null) {
				switch (msg.what) {
				case 1:
					Bundle bundle = msg.getData();
					String address = (String) bundle.get("onSuccess");
					bridge.parseAddress(address);
					break;
				case 2:
					bridge.notifyJsonError();
					break;
				case 4:
					bridge.notifyAdSuccess();
					break;
				case 3:
					bridge.notifyAdFailed();
					break;
				case 6:
					Bundle weatherBundle = msg.getData();
					String weatherCity = (String) weatherBundle.get("onSuccess");
					bridge.parseWeather(weatherCity);
					break;
				case 5:
					bridge.notifyWeatherFailed();
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public boolean isLoaded() {
		return ready;
	}
}
