/*
 * Default request settings that inherit everything from LatestAppProvider.
 */
package com.mobile.launcher;

public class DefaultRequestConfig extends LatestAppProvider {
}
