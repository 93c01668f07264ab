// Stand-in for Firebase Remote Config's ConfigUpdate (firebase-config, not served): what a real-time
// update tells its listeners. Only a config server pushes updates, and there is none here, so the
// app's listeners are registered but never handed one.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
