/*
 * Turns incoming push messages that carry a data payload into a notification. onMessageReceived
 * passes the title, message and image fields to sendNotification. That method downloads the image
 * with getBitmapfromUrl, uses the app icon when the download yields null, and posts on channel
 * status_saver_id with Splash as the tap target. New tokens are only logged.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "MainActivity";

    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages without data skip this path; a missing key reaches sendNotification as a null
        // title, message or image.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("image"));
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);
    }

    private void sendNotification(String title, String message, String imageUrl) {
        Intent intent = new Intent(this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The download blocks this call until it finishes or fails, so a slow image delays posting
        // the notification.
        Bitmap bitmapfromUrl = getBitmapfromUrl(imageUrl);
        if (bitmapfromUrl == null) {
            bitmapfromUrl = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "status_saver_id").setContentTitle(title).setContentText(message).setLargeIcon(bitmapfromUrl).setAutoCancel(true).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmapfromUrl)).setSound(defaultUri).setSmallIcon(R.drawable.icon).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel is created on every message, and repeating
        // the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("status_saver_id", "status_saver_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Fixed id 0, so each new message replaces the previous notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Returns null on any failure: a null or malformed URL, a failed connection, or bytes that do
     * not decode. The stream is closed before the connection is disconnected.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
