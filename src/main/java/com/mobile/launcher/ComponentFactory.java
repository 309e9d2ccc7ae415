/*
 * Builds each analytics component when BaseComponentProvider asks for a class, wiring dependencies
 * by calling getComponent again from inside creation. Creating an EventReporter therefore pulls in
 * EventSender, which pulls in LogUploader. The public getters forward to getComponent with the
 * matching class.
 */
package com.mobile.launcher;

/**
 * 组件管理
 */
public class ComponentFactory extends BaseComponentProvider {
    private AnalyticsTracker tracker;
    public ComponentFactory(ModularApplication application, AnalyticsTracker tracker)
    {
        super(application);
        this.tracker = tracker;
    }
    @Override
    protected <T> T createComponent(Class<T> clazz, String key) {
        T instance = null;
        if (clazz == SessionManager.class) {
            instance = (T) new SessionManager();
        } else if (clazz == EventSender.class) {
            // createUploader runs getComponent for LogUploader here, so the uploader is built
            // before the sender.
            instance = (T) new EventSender(createUploader(), application, tracker);
        } else if (clazz == EventReporter.class) {
            instance = (T) new EventReporter(application, getSender());
        } else if (clazz == AnalyticsStorage.class) {
            instance = (T) new AnalyticsStorage(application);
        } else if (clazz == LogWriter.class) {
            // LogWriter's constructor asks the tracker for its SessionManager, so that component
            // is requested during this step.
            instance = (T) new LogWriter(application, tracker);
        } else if (clazz == LogUploader.class) {
            instance = (T) new LogUploader(application, tracker, new UploadSettings());
        } else {
            // 父类的结果不使用，未知类型返回 null
            super.createComponent(clazz, key);
        }
        // Unknown classes reach this return with instance still null.
        return instance;
    }

    private  LogUploader createUploader()
    {
        return getComponent(LogUploader.class);
    }

    public EventSender getSender()
    {
        return  getComponent(EventSender.class);
    }

    public SessionManager getSessionManager()
    {
        return  getComponent(SessionManager.class);
    }

    public EventReporter getReporter()
    {
        return getComponent(EventReporter.class);
    }

    public LogWriter getLogger()
    {
        return getComponent(LogWriter.class);
    }

    public AnalyticsStorage getStorage()
    {
        return getComponent(AnalyticsStorage.class);
    }
}
