/*
 * Service wrapper for conversion actions, built on ServiceBase from an activity and a task
 * context.
 */
package com.mobile.launcher;

public class ConversionBridge extends ServiceBase {

    public ConversionBridge(BaseActivity3 b, ActionMarker taskContext, CleanBoosterModule config) {
        super(b, taskContext);
    }
}
