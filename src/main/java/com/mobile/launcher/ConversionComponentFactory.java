/*
 * Builds the conversion module's components for BaseComponentProvider. The typed getters ask the
 * base class's getComponent for a type. Building a ConversionBridge calls getConversionFetcher,
 * and the fetcher is built with getConversionRequestClient, so asking for the bridge builds the
 * chain down to the request client. Each request client gets a fresh DefaultRequestConfig.
 */
package com.mobile.launcher;

/**
 * Provider of individual modules giving unified access to required controls.
 */
public class ConversionComponentFactory extends BaseComponentProvider {

    private CleanBoosterModule config;

    public ConversionComponentFactory(BaseActivity3 activity, CleanBoosterModule config) {
        super(activity);
        this.config = config;
    }

    @Override
    protected <T> T createComponent(Class<T> clazz, String tag) {

        if (clazz == ContainerPool.class) {

            return (T) new ContainerPool();

        } else if (clazz == ConversionBridge.class) {

            return (T) new ConversionBridge((BaseActivity3) context, getConversionFetcher(), config);

        } else if (clazz == ConversionFetcher.class) {

            return (T) new ConversionFetcher(getConversionRequestClient(), (BaseActivity3) context, config);

        } else if (clazz == ConversionRequestClient.class) {

            return (T) new ConversionRequestClient((BaseActivity3) context, new DefaultRequestConfig());

        } else if (clazz == ConversionConfig.class) {

            return (T) new ConversionConfig((BaseActivity3) context, config);
        }

        // Types not listed here give null instead of going to the superclass, so callers of
        // getComponent must expect null for them.
        return null;
    }

    public ContainerPool getContainerPool() {
        return getComponent(ContainerPool.class);
    }

    public ConversionFetcher getConversionFetcher() {
        return getComponent(ConversionFetcher.class);
    }

    public ConversionRequestClient getConversionRequestClient() {
        return getComponent(ConversionRequestClient.class);
    }
}
