/*
 * Hosts one TrackingWebView, set up with cookies, JavaScript, DOM storage and an app cache under
 * the app's storage root. createContentView builds the view and calls the setupWebView hook before
 * applying its own settings. loadUrl calls initView when no view exists yet. It screens a decoded,
 * lowercased copy of the address: blank or "javascript"-containing addresses go to a bundled error
 * page, and only web, file or about:blank addresses are passed on, together with headers from
 * ApiRequest. The view's loaded flag is read by needsLoad and cleared by loadPage.
 */
package com.mobile.launcher;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;

import java.io.File;
import java.net.URLDecoder;
import java.util.Map;

public class BaseWebPage<A extends ModularApplication>
        extends BasePage<A> {

    /**
     * Holds the decoded, lowercased copy while the address is screened, then the original address
     * or "" that is actually handed to the view.
     */
    private String currentUrl;
    protected TrackingWebView webView;
    
    public BaseWebPage(Context context) {
        super(context);
    }

    /**
     * Returns false instead of throwing when webView is still null or the call fails, so callers
     * can check this before goBack.
     */
    public boolean canGoBack(){
        try {
            return webView.canGoBack();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Needs the view to exist; unlike canGoBack, there is no guard here.
     */
    public void goBack(){
        webView.goBack();
    }

    public boolean canGoForward(){
        try {
            return webView.canGoForward();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void goForward(){
        webView.goForward();
    }

    /**
     * Returns null when the view has not been created or the call fails.
     */
    public String getUrl(){
        try {
            return webView.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hook run inside createContentView after focus setup but before the base WebSettings are
     * written, so any setting changed here that the base also sets, such as zoom support, is
     * overwritten afterwards.
     */
    protected void setupWebView(TrackingWebView webView){
        
    }

    private boolean isBlockedUrl(String url){

        return ResourceUtil.isEmpty(url)
                || url.contains("javascript");

    }
    
    public void loadUrl(String url){
        if (webView == null){
            initView(getContext());
        }
        try {
            // Decoding first lets percent-encoded letters be caught, and lowercasing catches
            // "JavaScript:". A malformed % sequence makes decode throw; the catch below then skips
            // loading altogether.
            currentUrl = URLDecoder.decode(url, "utf-8").toLowerCase();

            if(isBlockedUrl(currentUrl)){
                webView.loadUrl("file:///android_asset/web/error/404.htm");
                return;
            }
            // only web, local file and blank pages may be loaded
            if(!(currentUrl.startsWith("http://")
                    || currentUrl.startsWith("https://")
                    || currentUrl.startsWith("file://")
                    || currentUrl.equals("about:blank"))){

                currentUrl = "";
            } else {
                // The original, undecoded address is the one requested; the decoded form is only
                // used for screening.
                currentUrl = url;
            }
            // Headers are rebuilt for every load from the application object.
            Map<String,String> extraHeader=ApiRequest.buildHeaders(app, null);
            webView.loadUrl(currentUrl,extraHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    protected View getLoadingView(){
        return new LoadingView(getContext());
    }

    /**
     * Reads webView directly, so the content view must already exist.
     */
    @Override
    public boolean needsLoad() {

        return !webView.isLoaded();
    }

    protected void setRefreshViewStyle(Button btn){

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View createContentView() {
        
        webView = new TrackingWebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }

            CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.requestFocusFromTouch();
        setupWebView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(getWebCachePath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        
        return webView;
    }
    
    /**
     * Builds "<storage>/<contextRoot>/web_cache" and creates it if needed. On internal storage it
     * calls chmod755Upto, with the app's root folder under internal storage as the upper bound.
     * Returns null when StorageUtils gives no storage path.
     */
    private String getWebCachePath(){
        
        String cachePath = StorageUtils.getStoragePath();
        if (cachePath != null) {
            cachePath += (File.separator + app.getContextRootPathName() + File.separator + "web_cache");
            File file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if(StorageUtils.isInternalPath(cachePath)){
                StorageUtils.chmod755Upto(cachePath,
                        StorageUtils.getInternalStoragePath()
                                + File.separator
                                + app.getContextRootPathName());
            }
        }
        return cachePath;
    }

    /**
     * Starts the loader for this index, then clears the loaded flag so needsLoad reports true
     * until the flag is set again.
     */
    @Override
    protected void loadPage(int index) {
        
        loader.load(index);
        webView.setLoaded(false);
    }

    public class TrackingWebView extends MessageWebView {

        private boolean loaded;
        private boolean refreshEnabled = true;
        private boolean atTop = true;

        public TrackingWebView(Context context) {
            super(context);
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Only the vertical offset counts: t of 0 means scrolled to the very top.
            atTop = t == 0;
        }

        @Override
        public void receiveResult(TaskMark result, ActionException exception, Object data) {

        }
    }
}
