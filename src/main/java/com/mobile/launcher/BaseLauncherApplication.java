package com.mobile.launcher;

/**
 * The launcher's application base, the type that the screens and modules see.
 */
public abstract class BaseLauncherApplication extends BaseActivity3 {
}
