// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging: the served
// library needs a Firebase app with options, which there are none of here). No push server delivers
// messages here; the service handles the intents it is started with as FCM
// hands them over: action com.google.firebase.MESSAGING_EVENT with the data as extras becomes a
// message for onMessageReceived, action com.google.firebase.messaging.NEW_TOKEN (extra "token") goes
// to onNewToken. Like FCM, it handles them one at a time off the main thread, then stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message; the app overrides it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called with a new registration token; the app overrides it. */
    public void onNewToken(String token) {
    }
}
