package com.mobile.launcher;

class EmptyCallback implements AdLoadCallback {
    final WebBaseActivity host;

    EmptyCallback(WebBaseActivity webBaseActivity) {
        this.host = webBaseActivity;
    }

    /**
     * Failure of every load is ignored; the host is not touched.
     */
    @Override
    public void onAllFailed() {
    }
}
