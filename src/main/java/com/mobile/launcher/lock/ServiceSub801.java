package com.mobile.launcher.lock;

import com.mobile.launcher.LockMonitorService;

/**
 * Adds no members; all behavior comes from LockMonitorService under this class name.
 */
public class ServiceSub801 extends LockMonitorService {
}
