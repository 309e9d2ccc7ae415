/*
 * Starts or resumes the referrer action through ServiceBase, tracked by a ReferrerState so that
 * one state carries one invocation.
 */
package com.mobile.launcher;

/**
 * Client for referrer data delivery.
 */
public class ReferrerSender extends ServiceBase {

	public ReferrerSender(ModularApplication b, ActionMarker taskContext) {
		super(b, taskContext);
	}

	public ActionInvocation sendReferrer(ResultReceiver callback, ReferrerState referrerState,
										 String referrer, long rts) {
		ActionInvocation invocation = null;
		try {
			// If the state already has a pending invocation, that invocation is resumed with the
			// given callback, and the referrer and rts passed to this call are not sent.
			if (ActionInvocation.isPending(referrerState)) {
				invocation = resumeInvocation(callback, referrerState);

			} else {
				// A new invocation uses id 1511860031, the ActionId of
				// UuidReferrerFetcher.fetchReferrer. ResultCallback wraps the caller's callback.
				// Any exception is printed, and null may then be returned.
				invocation = createInvocation(new ResultCallback(this.application, callback), referrerState,
						1511860031L, null);
				invocation.invoke(this.service, referrer, Long.valueOf(rts));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return invocation;
	}

}
