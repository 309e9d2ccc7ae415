/*
 * Holds two tracking strings, decoded through StringDecoder when the class loads.
 */
package com.mobile.launcher;

public class TrackingConstants extends BaseConstants {

	public static final String TAG = StringDecoder.decode("3c90e446");
	public static final String KEY = StringDecoder.decode("55d7bfb7");
}
