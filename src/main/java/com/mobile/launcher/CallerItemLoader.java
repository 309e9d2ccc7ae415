package com.mobile.launcher;

public class CallerItemLoader extends BaseItemLoader<CallerThemeItem> {

    public CallerItemLoader(AdHostContext app, LoaderCallback callback) {
        super(app, callback);
    }

}
