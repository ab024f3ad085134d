// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging, a push service not rebuilt): the service the
// app extends; no push arrives (a test may hand one to onMessageReceived).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
