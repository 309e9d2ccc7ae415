package com.mobile.launcher;

import android.view.View;

class WebForwardClickListener implements View.OnClickListener {
    final WebBaseActivity host;

    WebForwardClickListener(WebBaseActivity webBaseActivity) {
        this.host = webBaseActivity;
    }

    @Override
    public void onClick(View v) {
        // Moves the host's WebView one step forward in its history.
        this.host.mWebView.goForward();
    }
}
