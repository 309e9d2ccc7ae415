/*
 * ActionRegistry subtype that adds no members of its own.
 */
package com.mobile.launcher;

public class ThemeBaseModule extends ActionRegistry {
}
