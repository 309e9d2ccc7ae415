/*
 * Declares a subclass of ActionRegistry with no members of its own.
 */
package com.mobile.launcher;

public class AdActionRegistry extends ActionRegistry {
}
