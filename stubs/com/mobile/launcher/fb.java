// Stand-in for Play Billing's BillingResult under its shrunk name: a() is the response code,
// b() the debug message.
package com.mobile.launcher;

public class fb extends BillingResult {

    public fb(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public int a() {
        return getResponseCode();
    }

    public String b() {
        return getDebugMessage();
    }
}
