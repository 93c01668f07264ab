// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config, not served):
// the error a ConfigUpdateListener is told of. Only a config server's update stream fails, and there
// is none here.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
