// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging: the served library
// needs a Firebase app with options, which there are none of here). There is no FCM
// server to register a topic with, so a subscription fails as it does on a device without Google
// Play services: with IOException("SERVICE_NOT_AVAILABLE").
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
