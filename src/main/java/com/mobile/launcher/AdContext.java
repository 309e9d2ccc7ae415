/*
 * Declares a subclass of LatestAppProvider that adds no members.
 */
package com.mobile.launcher;

public class AdContext extends LatestAppProvider {


}
