// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics: the served 21.3.0 starts
// here but, with no Firebase options, reports "Data collection startup failed. No data will be
// collected."): there is no analytics backend here, so each event the app logs is written to logcat
// (tag "FA").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    /**
     * The application context of the first getInstance call. The Remote Config stand-in reads its
     * defaults XML through it, as no default FirebaseApp exists without google-services values.
     */
    public static volatile Context applicationContext;
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            applicationContext = context.getApplicationContext();
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: name=" + name + ", params=" + params);
    }
}
