package com.mobile.launcher;

import android.content.Context;

/**
 * Asks before the download sites are shown in the site grid.
 */
public class ConfirmDialog3 extends ConfirmDialog2 {

    public ConfirmDialog3(Context context) {
        super(context);
        setTitle(R.string.browser_privacy_site_title);
        setMessage(R.string.browser_privacy_site_confirm);
    }
}
