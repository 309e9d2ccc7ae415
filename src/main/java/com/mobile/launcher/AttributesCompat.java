package com.mobile.launcher;

/**
 * Audio attributes in the form one API level keeps them.
 */
public interface AttributesCompat {
}
