/*
 * Interface extending ActionMarker with no methods; StatsServiceImpl implements it.
 */
package com.mobile.launcher;

public  interface StatsServiceApi extends ActionMarker {

}
