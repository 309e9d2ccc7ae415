package com.mobile.launcher;

/**
 * The lock module's task marks (LockModule.getState); it adds nothing to ActionRegistry.
 */
public class LockStore extends ActionRegistry {
}
