/*
 * Task mark that tracks the state of the referrer sending action.
 */
package com.mobile.launcher;

public class ReferrerState extends TaskMark {
}
