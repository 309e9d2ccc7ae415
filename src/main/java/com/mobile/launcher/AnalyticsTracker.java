/*
 * Drives the analytics module. initConfig creates the ComponentFactory behind getSessionManager,
 * getReporter, getLogger and getStorage, so those getters need initConfig to have run first.
 * initListeners copies the stored batch into the application's config. submit hands each event,
 * with the current session, to the reporter, and checkFlush and release trigger log upload through
 * LogWriter. A SessionTask result arriving through receiveResult lets checkFlush upload at once.
 */
package com.mobile.launcher;

import android.os.Looper;
import android.os.Message;

/**
 *  统计入口
 */
public class AnalyticsTracker extends LauncherModule implements ResultReceiver {

    private ComponentFactory component;
    /**
     * Set when any SessionTask result arrives; nothing here resets it.
     */
    private boolean hasResult = false;
    /**
     * Counts checkFlush calls, so an upload also happens after three calls without a session
     * result.
     */
    private int retryCount = 0;
    private SessionToken config = new SessionToken();

	@Override
	 public ActionRegistry getState()
	{
		 return getSessionManager();
	}

	public AnalyticsTracker(ModularApplication app, String moduleName) {
		super(app, moduleName);
	}

	 @Override
	 public void release()
	 {
	     getLogger().uploadIfNeeded();
	 }
	@Override
	protected void initConfig() throws Exception {
		component=new ComponentFactory(app, this);
	}

	@Override
	protected void initData() throws Exception {
	}
	@Override
	protected void initListeners() throws Exception {
		String batch = getStorage().getBatch();
		app.getMobConfig().setBatch(batch);
	}
    public SessionManager getSessionManager() {
        return  component.getSessionManager();
    }
    public EventReporter getReporter() {
        return component.getReporter();
    }

    public LogWriter getLogger() {
        return component.getLogger();
    }

    public AnalyticsStorage getStorage() {
        return component.getStorage();
    }
    @Override
    public void receiveResult(TaskMark task, ActionException error,
                              Object data)
    {
        if (task instanceof SessionTask) {
            hasResult = true;
        }
    }

    @Override
    protected void handleModuleMessage(Message message) {

    }

    public void submit(AnalyticsEvent event)
    {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("can not run in no main thread");
        }
        // Converts milliseconds to seconds in place, e.g. 5000 becomes 5; submitting the same
        // event again divides it again.
        event.setTimestamp(event.getTimestamp() / 1000);
        getReporter().sendEvent(this, getSessionManager().getSession(), event);
    }

    public void checkFlush() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("can not run in no main thread");
        }
        // The first call sees retryCount 0 and uploads only if hasResult is set; the fourth call
        // sees 3 and uploads regardless.
        if (hasResult || retryCount >= 3) {
            getLogger().uploadIfNeeded();
        }
        retryCount++;
    }

	public  SessionToken getConfig() {
		return config;
	}

	public  void setConfig(SessionToken config) {
		this.config = config;
	}
}
