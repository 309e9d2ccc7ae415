/*
 * Creates the caller module's components by class for the base provider's getComponent.
 * createComponent wires dependencies through the typed getters. Asking for the handler pulls in
 * the data source, which pulls in the theme request, which pulls in the request builder. Classes
 * not listed here go to the base provider.
 */
package com.mobile.launcher;

public class CallerComponentProvider extends BaseComponentProvider {

    /**
     * Given to the components that need the module itself rather than the application: the file
     * manager and both loaders.
     */
    private CallerModule caller;

    public CallerComponentProvider(ModularApplication context, CallerModule caller) {
        super(context);
        this.caller = caller;
    }

    @Override
    protected <T> T createComponent(Class<T> clz, String tag) {

        Object newComponent;

        if (clz == CallerPreferences.class) {
            newComponent = new CallerPreferences(context);
        } else if (clz == CallerFileManager.class) {
            newComponent = new CallerFileManager(caller);
        } else if (clz == CallerModuleHandler.class) {
            newComponent = new CallerModuleHandler(context, getDataSource());
        } else if (clz == CallerDataSource.class) {
            newComponent = new CallerDataSource(getThemeDataRequest(),context);
        } else if (clz == ThemeDataRequest.class) {
            newComponent = new ThemeDataRequest(context, getRequestBuilder());
        } else if (clz == CallModuleRegistry.class) {
            newComponent = new CallModuleRegistry();
        } else if (clz == SimpleDownloadDao.class) {
            newComponent = new SimpleDownloadDao(context);
        } else if (clz == CallerDownloadLoader.class) {
            newComponent = new CallerDownloadLoader(context, caller);
        } else if (clz == CallerItemLoader.class) {
            newComponent = new CallerItemLoader(context, caller);
        }else if (clz == CallerRequestBuilder.class){
            newComponent = new CallerRequestBuilder();
        }

        else {
            newComponent = super.createComponent(clz, tag);
        }

        // Unchecked cast; it holds because each branch builds an instance of the class that was
        // asked for.
        return (T) newComponent;
    }

    /**
     * Each getter is a typed shortcut for getComponent; CallerModule forwards its own getters to
     * these.
     */
    public CallerFileManager getFileManager() {
        return getComponent(CallerFileManager.class);
    }

    public ThemeDataRequest getThemeDataRequest() {
        return getComponent(ThemeDataRequest.class);
    }

    public CallerRequestBuilder getRequestBuilder() {
        return getComponent(CallerRequestBuilder.class);
    }

    public CallerDataSource getDataSource() {
        return getComponent(CallerDataSource.class);
    }

    public SimpleDownloadDao getDownloadStore() {
        return getComponent(SimpleDownloadDao.class);
    }

    public CallerDownloadLoader getDownloadLoader() {
        return getComponent(CallerDownloadLoader.class);
    }

    /**
     * This is the registry that CallerModule returns from getState.
     */
    public CallModuleRegistry getCallerConfig() {
        return getComponent(CallModuleRegistry.class);
    }

    public CallerModuleHandler getCallerHandler() {
        return getComponent(CallerModuleHandler.class);
    }

    public CallerItemLoader getItemLoader() {
        return getComponent(CallerItemLoader.class);
    }

    public CallerPreferences getPreferences() {
        return getComponent(CallerPreferences.class);
    }


}
