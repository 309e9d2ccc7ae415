/*
 * Subclass of LatestAppProvider that adds no members of its own.
 */
package com.mobile.launcher;

public  class StatsModule extends LatestAppProvider {

}
