package com.mobile.launcher;

/**
 * The data module's monitor component; the files call none of its members.
 */
public class MonitorListener {
}
