/*
 * An app init component that adds nothing to MobConfig.
 */
package com.mobile.launcher;

public class AppInitTask extends MobConfig {

}
