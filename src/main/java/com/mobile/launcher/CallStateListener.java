/*
 * Turns telephony call-state callbacks into messages on the caller module's handler, and records
 * the call phase in the file manager's storage mode. Nothing happens while the caller switch in
 * preferences is off. A RINGING callback sets wasRinging, so a later OFFHOOK is treated as an
 * answered incoming call rather than a dialled one; IDLE clears the flag again. The messages that
 * carry the phone number are delayed, which gives the module time before it reacts.
 */
package com.mobile.launcher;

import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CallStateListener extends PhoneStateListener {

    private CallerModule callerModule;

    public CallStateListener(ModularApplication context) {
        super();
        // Later callbacks use this reference without a null check, so the module registered under
        // this name must exist before any call-state event arrives.
        callerModule = (CallerModule) context.getSubModule("caller_module");
    }

    /**
     * Set on RINGING and cleared on IDLE; OFFHOOK reads it to tell an answered incoming call from
     * an outgoing one.
     */
    private boolean wasRinging = false;

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        Log.v("onServiceStateChanged", "CustomPhoneStateListener onServiceStateChanged: $serviceState");
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        Log.i("onCallStateChanged", "CustomPhoneStateListener incomingNumber:" + incomingNumber);
        Log.d("onCallStateChanged", "CustomPhoneStateListener state:" + state);
        // The switch is read on every event, so turning it on or off takes effect at the next
        // state change without registering the listener again.
        if (!callerModule.getPreferences().isCallerPowerOn()) {
            return;
        }

        CallerFileManager callerFileManager = callerModule.getFileManager();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callerModule.sendEmptyMessage(AppConstants.MessageCodes.msg_call_state_idle);
                callerFileManager.setStorageMode(0);
                Message msg = Message.obtain();
                msg.obj = incomingNumber;
                msg.what = AppConstants.MessageCodes.msg_call_state_end_call;
                // Sent 500 ms after the immediate idle message, so the module handles idle before
                // end-call.
                callerModule.sendDelayedMessage(msg, 500L);
                wasRinging = false;
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                callerModule.sendEmptyMessage(AppConstants.MessageCodes.msg_call_state_off_hook);
                callerFileManager.setStorageMode(2);
                Log.d("onCallStateChanged", "new call out == " + incomingNumber);
                // 呼出电话
                if (!wasRinging) {
                    Message outMsg = Message.obtain();
                    outMsg.obj = incomingNumber;
                    outMsg.what = AppConstants.MessageCodes.msg_call_state_new_call_out;
                    callerModule.sendDelayedMessage(outMsg, 500L);
                } else {
                    // Answered incoming call: only a short signal with no number, 100 ms later.
                    callerModule.sendEmptyDelayedMessage(AppConstants.MessageCodes.msg_call_state_incoming_off_hook, 100L);

                }
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                wasRinging = true;
                Message message = Message.obtain();
                message.obj = incomingNumber;
                message.what = AppConstants.MessageCodes.msg_call_state_ringing;
                callerFileManager.setStorageMode(1);
                // With overlay permission the ringing message waits 500 ms, and without it 1000
                // ms; CallerModule then shows either the overlay window or the fallback activity.
                if (PermissionHelper.canDrawOverlays(callerModule.getContext())) {
                    callerModule.sendDelayedMessage(message, 500L);
                } else {
                    callerModule.sendDelayedMessage(message, 1000L);
                }
                break;
        }

    }
}
