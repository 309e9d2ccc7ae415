package com.mobile.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

public class WebPageView extends BaseLinearLayout implements WebTask.TaskListener, WebTask.TaskResultListener {

    private WebViewPage webView;

    private WebTask webHelper;

    private ProgressBar progressBar;

    public WebPageView(Context context) {
        super(context);
        initViews(context);
        initHelper();
    }

    private void initViews(Context context) {
        View parent = LayoutInflater.from(context).inflate(R.layout.browser_common_web, this);
        webView = new WebViewPage(context);
        webView.setId(R.id.video_web_page);
        ViewUtils.replaceView(parent.findViewById(R.id.video_web_page), webView);
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
    }

    private void initHelper() {
        if (webHelper == null) {
            webHelper = new WebTask(application, this, this);
        }
    }

    public String getWebTitle() {
        return webView.getWebTitle();
    }

    public void init() {
        // Steps back one page when history allows it. Otherwise nothing happens.
        if (webView.canGoBack())
            webView.goBack();
    }

    public boolean canGoBack() {
        // An exception from the web view is logged and treated as "cannot go back".
        try {
            return webView.canGoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void goForwardIfPossible() {
        if (canGoForward())
            webView.goForward();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void setProgressVisible(boolean visible) {
        // Does nothing when the layout has no pb_load bar.
        if (progressBar != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            progressBar.postInvalidate();
        }
    }

    public void setProgress(int progress) {
        if (progressBar == null)
            return;
        progressBar.setProgress(progress);
    }

    public void stopLoading() {
        // Calls destroyWebView but keeps the reference, so later calls still reach the same
        // object.
        if (webView != null)
            webView.destroyWebView();
    }

    public void loadPage(String url) {
        // Null or empty urls are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.runJavaScript(url);
    }

    public String getUrlPath() {
        // Returns null when the web view throws.
        try {
            return webView.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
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

    public void reload() {
        // Goes through loadUrl, so an http page is reloaded over https.
        loadUrl(getUrlPath());
    }
}
