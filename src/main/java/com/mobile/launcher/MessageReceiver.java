/*
 * Callback for a context that receives messages passed up from views.
 */
package com.mobile.launcher;

import android.os.Message;

public interface MessageReceiver {
	
	public void subHandleMessage(Message msg);

}
