package com.mobile.launcher;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebBaseActivity host;

    WebCloseClickListener(WebBaseActivity webBaseActivity) {
        this.host = webBaseActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishes the host without touching its WebView history.
        this.host.finish();
    }
}
