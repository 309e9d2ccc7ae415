/*
 * Task mark type whose text form wraps the superclass toString.
 */
package com.mobile.launcher;

public class InitDownloadTaskMark extends TaskMark {
    @Override
    public String toString() {
        return "InitDownloadTaskMark [toString()=" + super.toString() + "]";
    }
}
