package com.mobile.launcher;

/**
 * Data source the lock presenter component is built on; it holds nothing yet.
 */
public class LockDataSource {
}
