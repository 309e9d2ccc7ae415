package com.mobile.launcher;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebBaseActivity host;

    WebReloadClickListener(WebBaseActivity webBaseActivity) {
        this.host = webBaseActivity;
    }

    @Override
    public void onClick(View v) {
        // Reloads the page currently shown in the host's WebView.
        this.host.mWebView.reload();
    }
}
