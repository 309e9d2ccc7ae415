package com.mobile.launcher;

/**
 * 来电状态模型对象
 */
public class CallInfoModule extends TaskMark {
}
