package com.mobile.launcher;

/**
 * The analytics session's task mark.
 */
public class SessionTask extends TaskMark {
}
