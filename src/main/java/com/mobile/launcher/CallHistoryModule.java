package com.mobile.launcher;

/**
 * 历史通话记录模型
 */
public class CallHistoryModule extends TaskMark {
}
