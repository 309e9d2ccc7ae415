package com.mobile.launcher;

/**
 * Base class for the launcher's quick toggles.
 */
public abstract class ToggleController {
}
