/*
 * Subclass of AppStateService that adds and overrides nothing.
 */
package com.mobile.launcher;

public class CommonEntity extends AppStateService {
}
