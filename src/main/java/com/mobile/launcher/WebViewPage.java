/*
 * A web page that adds a JavaScript bridge and custom clients to the base WebView and then changes
 * some of its settings. The base createContentView calls setupWebView, which exposes nativeBridge
 * to page scripts and installs the page and chrome clients. This createContentView then enables
 * zoom and sets a fixed user agent. runJavaScript and getWebTitle rely on those objects, and
 * destroyWebView detaches and frees the view.
 */
package com.mobile.launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewPage extends BaseWebPage<ModularApplication> {
    
    protected JsBridge nativeBridge;
    private ProgressChromeClient chromeClient;
    
    public WebViewPage(Context context) {
        super(context);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void setupWebView(TrackingWebView webView) {

        this.nativeBridge = new JsBridge(webView);

        PageWebViewClient webViewClient = new PageWebViewClient(app);
        webView.setWebViewClient(webViewClient);
        
        // Every page loaded in this view can reach the bridge object under the name JNative.
        webView.addJavascriptInterface(nativeBridge, "JNative");

        this.chromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(chromeClient);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View createContentView() {

        WebView webView = (WebView) super.createContentView();
        
        WebSettings webSettings = webView.getSettings();
        // This runs after the base settings, so it overrides the base setSupportZoom(false).
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");
        
        return webView;
    }

    public void runJavaScript(String javaScript){
        // nativeBridge is null until setupWebView has run, so this needs the content view to
        // exist.
        nativeBridge.runJs(javaScript);
    }
    public String getWebTitle(){
        // Returns null before setupWebView has created the chrome client.
        if(chromeClient==null){
            return null;
        }else {
            return chromeClient.getTitle();
        }
    }

    public void destroyWebView(){
        if(webView==null){
            return;
        }
        // The view is removed from its parent before it is destroyed.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
        // Clearing the field makes canGoBack return false and getUrl return null, and makes
        // loadUrl call initView again.
        webView = null;
    }
}
