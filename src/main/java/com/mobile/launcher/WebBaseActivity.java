package com.mobile.launcher;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Base of the web screens: shows one WebView, which the back, forward, reload and close
 * listeners drive.
 */
public class WebBaseActivity extends HostActivity {
    /** The page shown. */
    public WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
    }
}
