// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (push messaging: no network). An
// android Service: on its first creation in an install it issues a token (a random id, kept in its own preferences) and
// hands it to onNewToken, as Firebase does once the app has started; a RECEIVE intent delivers a message, built from the
// intent's extras, to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class FirebaseMessagingService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE);
        if (prefs.getString("token", null) == null) {
            String token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
            onNewToken(token);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
