// Stand-in for Firebase Instance ID (not available here): the result of getInstanceId(); the
// token is the id made on the device, no server is asked.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
