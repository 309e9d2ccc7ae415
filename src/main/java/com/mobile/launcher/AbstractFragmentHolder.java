/*
 * Abstract subclass of FragmentStateBase that adds no members of its own.
 */
package com.mobile.launcher;

public abstract class AbstractFragmentHolder extends FragmentStateBase {
}
