// Stand-in for Firebase Remote Config's ConfigUpdateListener (firebase-config, not served): the
// real-time update listener the app registers with FirebaseRemoteConfig.addOnConfigUpdateListener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
