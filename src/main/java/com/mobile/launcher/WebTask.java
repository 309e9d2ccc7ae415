/*
 * A BaseWebTask whose constructor passes only the app and flush listener to the parent; the
 * callback argument is not stored. It also declares two interfaces that rename the callback and
 * listener types.
 */
package com.mobile.launcher;

public class WebTask
        extends BaseWebTask{
    
    public WebTask(ModularApplication app, FlushListener flushListener,BasePresenter.PresenterCallback taskListener) {
        super(app, flushListener);
    }

    public interface TaskResultListener extends BasePresenter.PresenterCallback { }
    public interface TaskListener extends WebTaskListener { }
}
