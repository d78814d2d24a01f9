package com.google.firebase.iid;

/**
 * Stand-in (see FirebaseInstanceId): the device token issued for this install.
 */
public interface InstanceIdResult {
    String getToken();
}
