package com.mobile.launcher;

/**
 * Base of the fragment holders; its subclasses name no member of it.
 */
public abstract class FragmentStateBase {
}
