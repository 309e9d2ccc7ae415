package com.mobile.launcher;

import java.util.HashMap;
import java.util.Map;

/**
 * 通话信息的工厂类
 */
public class CallModuleRegistry extends ActionRegistry {

    /**
     * 实例集合
     */
    private Map<String, TaskMark> subModules = new HashMap<String, TaskMark>();

    /**
     * 获取来电信息单例模式
     * @return 来电信息对象
     */
    public CallInfoModule getCallModule(){
        //get class name as tag
        String tag = CallInfoModule.class.getSimpleName();

        //match tag with tmp callInfoModule
        CallInfoModule callInfoModule = (CallInfoModule) services.get(tag);

        //if null, create new mode and register
        if(callInfoModule == null) {
            // The module is created lazily and cached under its simple class name. Later calls
            // return the same instance while it stays in services.
            callInfoModule = new CallInfoModule();

            services.put(tag, callInfoModule);
        }

        //return callInfoModule
        return callInfoModule;
    }

    /**
     * Unlike getCallModule, this returns a new instance on every call and never caches it.
     */
    public CallHistoryModule createCallHistoryModule(){
        return new CallHistoryModule();
    }
}
