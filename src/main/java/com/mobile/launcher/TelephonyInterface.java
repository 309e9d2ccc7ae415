package com.mobile.launcher;

/**
 * The call the ringing view makes on the telephony service it reads by reflection
 * (TelephonyManager.getITelephony); where that service is not of this type the view falls back
 * to the shell.
 */
public interface TelephonyInterface {

    boolean endCall();
}
