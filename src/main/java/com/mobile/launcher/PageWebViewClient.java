/*
 * Tells the WebView when a page starts and finishes, as Resource.Id messages, when the view is a
 * MessageWebView. Link clicks stay inside the same WebView.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
	private VideoDownloadModule browserModule;

	public PageWebViewClient(Context context) {
		initBrowserModule();
	}

	private void initBrowserModule() {
		ModularApplication moduleManager = ModularApplication.getInstance();
		browserModule = (VideoDownloadModule) moduleManager.getSubModule("browser_module");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Other WebViews get no notice.
		if (view instanceof MessageWebView) {
			Message msg = Message.obtain();
			msg.what = Resource.Id.msg_web_page_on_started;
			MessageWebView webPage = (MessageWebView) view;
			webPage.forwardMessage(msg);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (view instanceof MessageWebView) {
			Message msg = Message.obtain();
			msg.what = Resource.Id.msg_web_page_on_finished;
			MessageWebView webPage = (MessageWebView) view;
			webPage.forwardMessage(msg);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The result of the super call is thrown away. This method always returns true, so WebView
		// never handles a link by itself. Only schemes starting with "http" are loaded; a mailto:
		// link, for example, does nothing.
		super.shouldOverrideUrlLoading(view, url);

		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme().toLowerCase();
			if (scheme.startsWith("http") || scheme.startsWith("https")) {
				view.loadUrl(url);
			}
		}
		return true;
	}
}
