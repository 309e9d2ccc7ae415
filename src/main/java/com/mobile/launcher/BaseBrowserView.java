/*
 * Base layout that looks up the shared browser module so subclasses can reach its DAOs and
 * dispatchers.
 */
package com.mobile.launcher;

import android.content.Context;

public class BaseBrowserView extends BaseLinearLayout {

    protected VideoDownloadModule browserModule;

    public BaseBrowserView(Context context) {
        super(context);
        // This is skipped in the layout editor's preview, where browserModule stays null.
        if (!isInEditMode()) {
            browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
        }
    }
}
