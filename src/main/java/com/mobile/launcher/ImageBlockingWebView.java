/*
 * A WebViewPage whose WebView is built by the parent class and then set so that it does not fetch
 * images over the network.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ImageBlockingWebView extends WebViewPage {

	public ImageBlockingWebView(Context app) {
		super(app);
	}

	@Override
	protected View createContentView() {
		WebView webView = (WebView) super.createContentView();
		WebSettings settings = webView.getSettings();
		settings.setBlockNetworkImage(true);
		return webView;
	}
}
