package com.mobile.launcher;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebBaseActivity host;

    WebBackClickListener(WebBaseActivity webBaseActivity) {
        this.host = webBaseActivity;
    }

    @Override
    public void onClick(View v) {
        // Moves the host's WebView one step back in its history.
        this.host.mWebView.goBack();
    }
}
