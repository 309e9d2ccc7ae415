/*
 * Empty TaskMark subclass; ModuleRegistry caches one instance under its simple class name.
 */
package com.mobile.launcher;

public class ModuleE extends TaskMark {
}
