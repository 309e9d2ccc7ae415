package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

public class VideoWebPage extends BaseLinearLayout implements
        WeatherPageHandler.WeatherPageListener, WebTask.TaskListener {

    private WeatherPageHandler webHelper;

    private ImageBlockingWebView webView;

    public VideoWebPage(Context context) {
        super(context);
        initWebView(context);
        initHelper();
    }

    private void initWebView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.browser_common_web, this);
        webView = new ImageBlockingWebView(context);
        webView.setId(R.id.video_web_page);
        ViewUtils.replaceView(view
                .findViewById(R.id.video_web_page), webView);
    }

    private void initHelper() {
        if (webHelper == null) {
            webHelper = new WeatherPageHandler(application, this);
        }
    }

    public void loadUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.startsWith("http:")) {
                webView.loadUrl("https:" + url.substring("http:".length()));
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl("https://" + url);
        }
    }

    @Override
    public void onMessage(Message message) {
        // webView is null after init() destroys it, and messages that arrive then are dropped.
        if (null != webView) {
            webHelper.onWebMessage(message, webView.getUrl());
        }
    }

    @Override
    public void flushView(int what) {
        if (what == R.id.msg_web_page_url_times_up) {
            // Re-posts the same message every 5 seconds until init() cancels it.
            sendDelayedMessage(what, 1000L * 5);
        }
    }

    public void init() {
        // The timer is cancelled before the web view is destroyed and the reference cleared, so
        // onMessage stops forwarding.
        cancelMessage(R.id.msg_web_page_url_times_up);

        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
    }

    @Override
    public void onWeatherUrlReady(final String url) {
        TaskMarkManager stateManager = (TaskMarkManager) application
                .getSubModule("browser_module").getState();

        // A retry mark in state 1 skips the url. Any other state hands it to the web view.
        if (stateManager.getRetryMark(url).getTaskStatus() != 1) {
            webView.runJavaScript(url);
        }
    }
}
