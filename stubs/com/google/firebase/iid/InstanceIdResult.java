// Stand-in for Firebase Instance ID (InstanceIdResult): the id and push token that getInstanceId() would give.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
