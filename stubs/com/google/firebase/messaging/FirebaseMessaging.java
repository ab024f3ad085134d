// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging, a push service not rebuilt): no push token is
// issued.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("Firebase Cloud Messaging is a stand-in: no token"));
    }
}
