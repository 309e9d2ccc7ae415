/*
 * Empty base type for settings objects such as DownloadSettings.
 */
package com.mobile.launcher;

public class SettingsBase {

}
