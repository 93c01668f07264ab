// Stand-in for OneSignal 4.x (com.onesignal:OneSignal: the served 4.8.12 asks for firebase-messaging
// as a jar, which the registry holds only as an AAR), with the members the app calls. There is no
// OneSignal server here: the SDK keeps the context and app id it is given and registers with nothing.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    private static final String TAG = "OneSignal";
    private static Context appContext;
    private static String appId;

    public static synchronized void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "Initialized with " + appContext.getPackageName() + "; app id " + appId);
    }

    public static synchronized void setAppId(String newAppId) {
        appId = newAppId;
        Log.i(TAG, "App id set to " + appId + "; no OneSignal server to register with.");
    }

    /** Asking for push permission only matters for a push server; there is none, so it is logged. */
    public static synchronized void promptForPushNotifications() {
        Log.i(TAG, "Push permission prompt for app id " + appId + " (initialized: " + (appContext != null)
                + "): no OneSignal server, no prompt.");
    }
}
