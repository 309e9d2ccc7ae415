package com.mobile.launcher;

public class ConversionBridge extends ServiceBase {

    public ConversionBridge(BaseActivity3 b, ServiceMarker taskContext, CleanBoosterModule config) {
        super(b, taskContext);
    }
}
