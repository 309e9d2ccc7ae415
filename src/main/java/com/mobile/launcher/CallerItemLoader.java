/*
 * BaseItemLoader specialised to CallerThemeItem; behaviour lives in the base class.
 */
package com.mobile.launcher;

public class CallerItemLoader extends BaseItemLoader<CallerThemeItem> {

    public CallerItemLoader(ModularApplication app, LoaderCallback callback) {
        super(app, callback);
    }

}
